/*
 * Lets the user add a new delivery address or edit an existing one. initEvent first loads
 * province, city and district names from the bundled province.json asset into three index-aligned
 * lists. In edit mode it then pre-fills every field from the record passed in the intent. The
 * region row opens a three-level picker backed by those lists, and the choice fills province, city
 * and region. Saving validates the inputs and posts one request to the add or edit endpoint; any
 * successful reply shows the server text and closes the screen.
 */
package com.obmelio.jimeijia.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetAddressListByPageBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.GetJsonDataUtil;
import com.obmelio.jimeijia.util.InputTools;
import com.obmelio.jimeijia.util.JsonBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加、修改收货地址
 */
public class AddAndEditReceiveAddressActivity extends BaseAppActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.txt_select_city)
    TextView txtSelectCity;
    @BindView(R.id.Re_select_city)
    RelativeLayout ReSelectCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.txt_save)
    TextView txtSave;

    private String name, phone, AddressID;
    /**
     * These are filled either from the edited record or by the picker. They start empty, so
     * CheckContent decides whether a region was chosen by checking the label, not these values.
     */
    private String province = "", city = "", region = "", address;
    /**
     * The three lists run in parallel: options1Items[i] is a province, options2Items[i] holds its
     * city names, and options3Items[i][c] holds the districts of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private boolean Is_EditAddress = false;
    /**
     * Sent as 1 or 0. It is taken from the edited record's default flag and stays 0 for new
     * addresses.
     */
    private int isDefault = 0;
    private GetAddressListByPageBean.ResultBean.DataBean entity;

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            int status = json.getInt("Status");
            // Add and edit replies are handled the same way: the server text is shown and the
            // screen closes.
            if (1 == status) {
                switch (url) {
                    case "/api/Address/Add":
                        showToast(this, json.getString("Result"));
                        finish();
                        break;
                    case "/api/Address/Edit":
                        showToast(this, json.getString("Result"));
                        finish();
                        break;
                }
            } else if (status == 40001) {
                // Status 40001 sends the user to the login screen and closes this one.
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_add_and_edit_receive_address;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEvent() {
        // The lists are built before the edit-mode pre-fill, so the picker has its data in either
        // mode.
        initJsonData();
        Is_EditAddress = getIntent().getBooleanExtra("Is_EditAddress", false);
        if (Is_EditAddress) {
            entity = (GetAddressListByPageBean.ResultBean.DataBean) getIntent().getSerializableExtra("entity");
            name = entity.getName();
            phone = entity.getPhone();
            province = entity.getProvince();
            city = entity.getCity();
            region = entity.getRegion();
            address = entity.getAddress();
            AddressID = entity.getID();
            boolean Is_Default = entity.isIsDefault();
            // Turns the record's boolean into the 1 or 0 that the request sends.
            isDefault = Is_Default ? 1 : 0;

            etUsername.setText(name);
            etPhone.setText(phone);
            // Uses the same "、" separator as the picker, so an edited address passes the region
            // check without the picker being opened again.
            txtSelectCity.setText(province + "、" + city + "、" + region);
            etAddress.setText(address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("收货地址");
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @OnClick({R.id.img_left, R.id.Re_select_city, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                HideSoftInput(this);
                finish();
                break;
            case R.id.Re_select_city:
                // The keyboard is hidden first so it does not cover the picker.
                InputTools.HideKeyboard(ReSelectCity);
                ShowPickerView();
                break;
            case R.id.txt_save:
                CheckContent();
                break;
        }
    }

    //数据校验
    private void CheckContent() {
        // Values are read again from the inputs on each save, so whatever was typed after the
        // pre-fill is what gets sent.
        name = etUsername.getText().toString();
        phone = etPhone.getText().toString();
        address = etAddress.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast(this, "收货人姓名为空！");
        } else if (TextUtils.isEmpty(phone)) {
            showToast(this, "手机号码为空！");
        } else if (txtSelectCity.getText().toString().equals("省、市、区")) {
            showToast(this, "请选择城市！");
        } else if (TextUtils.isEmpty(address)) {
            showToast(this, "详细地址为空！");
        } else {
            UpLoadingAddress();
        }
    }

    //上传地址
    private void UpLoadingAddress() {
        RequestParams params = new RequestParams();
        params.put("Token ", sp.getString("token", ""));
        params.put("name", name);
        params.put("phone", phone);
        params.put("provice", province);
        params.put("city", city);
        params.put("region", region);
        params.put("address", address);
        params.put("isDefault", isDefault);

        // Edit mode adds the record ID and calls the edit endpoint; otherwise the same parameters
        // create a new address. Both requests are POSTs.
        if (Is_EditAddress) {
            params.put("AddressID ", AddressID);
            startPostClientWithAtuhParams("/api/Address/Edit", params);
        } else {
            startPostClientWithAtuhParams("/api/Address/Add", params);
        }
    }

    //显示三级联动数据
    private void ShowPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three picked indices walk the parallel lists. For a city without districts,
                // region becomes the empty placeholder, and the label then ends with the
                // separator.
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                region = options3Items.get(options1).get(option2).get(options3);

                txtSelectCity.setText(province + "、" + city + "、" + region);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.RED)
                .setContentTextSize(18)
                .build();
        // The picker needs the three lists aligned by index, which initJsonData guarantees.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    //获取省市区数据
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        options1Items = jsonBean;

        // Example: a province with city X (districts A and B) and city Y (no districts) adds [X,
        // Y] to options2Items and [[A, B], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A single empty entry gives each city one district to select, so the third
                    // column's indices stay valid.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Parses the asset text as a JSON array and maps each element to a JsonBean with Gson. On any
     * exception the error is printed and the entries parsed so far are returned, so bad data gives
     * a short or empty list and an empty picker.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


}
