/*
 * Collects a star rating, text and up to six photos for every product in one order, then submits
 * them together. initEvent reads the order from the "entity" extra, inflates one review block per
 * product into llContent, and creates a set of parallel arrays indexed by product, plus one
 * EvaEntity.ProdBean per product that carries its order-product ID. Tapping a block's photo grid
 * records that block in position, so the camera, gallery and compression callbacks all write into
 * that product's row of photo_url. On submit, httpPostPic uploads each product's photos in turn,
 * chaining through onClientSuccess, and once every product is handled the whole review list goes
 * out as one JSON body.
 */
package com.obmelio.jimeijia.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.base.BasePhotoActivity;
import com.obmelio.jimeijia.bean.EvaEntity;
import com.obmelio.jimeijia.bean.GetMyOrdersBean;
import com.obmelio.jimeijia.bean.RefundImageBean;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.tikt.addphotowithgridview.AddPhotosGridView;
import com.tikt.widget.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderEvaluateActivity extends BasePhotoActivity {


    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_push)
    Button btnPush;

    private GetMyOrdersBean.ResultBean.OrderlistBean Bean;
    /**
     * Replaced in initEvent by the order's own product list, whose size fixes the length of every
     * per-product array below.
     */
    private List<GetMyOrdersBean.ResultBean.OrderlistBean.OrderProductBean> ProductList=new ArrayList<>();
    /**
     * Parallel arrays: index i in each one belongs to product i and to child i of llContent.
     */
    View[] views;
    ImageView[] Images;
    TextView[] Titles;
    TextView[] Contents;
    EditText[] etEvas;
    RatingBar[] ratingBar;
    AddPhotosGridView[] addPhotoView;
    /**
     * Photo slots per product, and so the row length of photo_url.
     */
    private int MaxSize = 6;//拍照
    /**
     * Product whose photos are being uploaded. httpPostPic advances it when it skips a product,
     * and onClientSuccess advances it after each upload, so the next upload is posted only from
     * the previous one's success callback.
     */
    private int uploadIndex=0;
    private List<String> photo_image_temp=new ArrayList<>();//拍照
    /**
     * Row i holds product i's compressed file paths, packed from slot 0 with nulls after the last
     * photo; httpPostPic treats a null slot 0 as "no photos".
     */
    private String[][] photo_url;
    /**
     * Per-product lists backing each grid's thumbnails, kept index-aligned with photo_url when a
     * photo is removed.
     */
    private ArrayList[] photo_image_temp3;
    /**
     * Set when a photo result arrives for a product and cleared when its last thumbnail is
     * removed.
     */
    private boolean[] hasImgs;
    /**
     * One review entry per product, in the same order as ProductList; this list becomes the
     * product list of the submitted body.
     */
    private List<EvaEntity.ProdBean> dataBeans=new ArrayList<>();
    ActionSheetDialog dialog;
    /**
     * Product block the photo chooser was last opened for; the picker and compression callbacks
     * use it to choose the row they fill.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("评价");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
        hidenLoadingProgress();
        try {
            // Status 1 is success; 40001 sends the user to log in and closes this screen; any
            // other status shows the server's Result text.
            int status = json.getInt("Status");
            if (1 == status) {
                switch (url){
                    case "/api/APP_Home/UpdateForImage":
                        RefundImageBean bean=new Gson().fromJson(json.toString(),RefundImageBean.class);
                        String imagePaths= "";
                        // Joins the returned stored paths with commas, e.g. [a, b, c] gives
                        // "a,b,c". The loop stops one short so no trailing comma is added, and a
                        // one-element list skips the loop entirely.
                        for (int i=0;i<bean.getResult().size()-1;i++){
                            imagePaths+=bean.getResult().get(i)+",";
                        }
                        imagePaths+=bean.getResult().get(bean.getResult().size()-1);
                        // Stored on the product that was uploading, after which the chain moves on
                        // to the next product.
                        dataBeans.get(uploadIndex).setImageList(imagePaths);
                        uploadIndex++;
                        httpPostPic();
                        break;
                    case "/api/User/OrderComment"://添加评论
                        showToast(this,json.getString("Result"));
                        // Only this exact text opens the success screen; any other Result has
                        // already been toasted and the user stays here.
                        if(json.getString("Result").equals("评论成功")){
                            ActivityUtils.startActivityAndFinish(this,EvaSuccessfulActivity.class);
                        }
                        break;
                }
            }else if(status==40001){
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            }else{
                showToast(this,json.getString("Result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_order_evaluate;
    }

    @Override
    protected void initEvent() {
        //获取数据
        Bean= (GetMyOrdersBean.ResultBean.OrderlistBean) getIntent().getSerializableExtra("entity");

        ProductList=Bean.getOrderProduct();

        // All arrays are sized once here. An order with no products leaves them empty, so submit
        // goes straight to sending an empty review list.
        views=new View[ProductList.size()];
        Images=new ImageView[ProductList.size()];
        Titles=new TextView[ProductList.size()];
        Contents=new TextView[ProductList.size()];
        etEvas=new EditText[ProductList.size()];
        ratingBar=new RatingBar[ProductList.size()];
        addPhotoView=new AddPhotosGridView[ProductList.size()];
        // MaxSize columns per product, all null until photos are compressed.
        photo_url = new String[ProductList.size()][MaxSize];
        photo_image_temp3=new ArrayList[ProductList.size()];
        hasImgs=new boolean[ProductList.size()];
        for (int i=0;i<ProductList.size();i++){
            photo_image_temp3[i]=new ArrayList();
            EvaEntity.ProdBean dataBean=new EvaEntity.ProdBean();
            dataBeans.add(dataBean);
            dataBeans.get(i).setOrdProdID(ProductList.get(i).getOrdProdID());
            // This empty string is what gets sent for a product with no photos, because
            // httpPostPic skips that product without touching this field.
            dataBeans.get(i).setImageList("");
        }
        // All blocks are added before the next loop, which reads them back by child index, so
        // child i of llContent must be product i's block.
        for (int i=0;i<ProductList.size();i++){
            //额外布局children添加到线性布局中
            llContent.addView(View.inflate(this,R.layout.item_eva_view,null));
        }
        for (int i=0;i<ProductList.size();i++){
            // Copied to a final local so the listeners below capture this iteration's product
            // index.
            final int finalI = i;
            views[i]=llContent.getChildAt(i);
            Images[i]=(ImageView)views[i].findViewById(R.id.iv_image);
            Titles[i]=(TextView)views[i].findViewById(R.id.tv_title2);
            Contents[i]=(TextView)views[i].findViewById(R.id.tv_content);
            etEvas[i]=(EditText)views[i].findViewById(R.id.et_eva);
            ratingBar[i]=(RatingBar)views[i].findViewById(R.id.rating_bar);
            addPhotoView[i]=(AddPhotosGridView)views[i].findViewById(R.id.add_phone_view);

            Titles[i].setText(ProductList.get(i).getName());
            Glide.with(this).load(ProductList.get(i).getImage()).into(Images[i]);
            // Each product starts at five stars; submit reads whatever the bar then shows,
            // truncated to an int.
            ratingBar[i].setRating(5);

            //拍照
            hasImgs[i]=false;
            // The tag holds the product index and is read back when the grid is tapped.
            addPhotoView[i].setTag(i);
            addPhotoView[i].setImgsList(photo_image_temp, MaxSize);
            addPhotoView[i].setItemViewClick(new AddPhotosGridView.onItemViewListener() {
                @Override
                public void viewListener(int type, int position) {
                    // Taps of type 0 do nothing here; any other type opens the camera/gallery
                    // chooser for this block.
                    if(type!=0){
                        //填充
                        showPopView(photo_url[finalI], (Integer) addPhotoView[finalI].getTag());
                    }
                }

                @Override
                public void clearListener(int position) {

                }
            });
            addPhotoView[i].setClearClick(new AddPhotosGridView.onItemViewListener() {
                @Override
                public void viewListener(int type, int position) {

                }

                @Override
                public void clearListener(int position) {
                    // Removing a thumbnail is passed on with this block's index so the right row
                    // is compacted.
                    removePic(position, finalI);
                }
            });
        }
    }

    @OnClick({R.id.img_left, R.id.btn_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left://返回
                HideSoftInput(this);
                finish();
                break;
            case R.id.btn_push://提交
                HideSoftInput(this);
                // Ratings and text are copied into the review entries only now, at submit time, so
                // edits made after choosing photos are included.
                for (int i=0;i<ProductList.size();i++){
                    dataBeans.get(i).setStarNum((int)ratingBar[i].getRating());
                    dataBeans.get(i).setComment(etEvas[i].getText().toString());
                }
                // Each press of submit restarts the upload chain from the first product.
                uploadIndex=0;
                httpPostPic();
                break;

        }
    }

    //逐个商品上传图片，没有图片的跳过，全部完成后调用PushOrderComment()提交评论
    private void httpPostPic(){
        // Each call handles one product: it either skips the product and recurses, or starts its
        // upload and waits for onClientSuccess to call back in.
        if(uploadIndex<ProductList.size()){
            // Rows are packed from slot 0, so an empty slot 0 means this product has no photos.
            if(photo_url[uploadIndex][0]==null){
                uploadIndex++;
                httpPostPic();
            }else{
                RequestParams params = new RequestParams();
                params.put("type", 1);
                try {
                    // Each non-empty slot is sent as a file part keyed by its slot number, "0" to
                    // "5", alongside type 1.
                    for (int index = 0; index < photo_url[uploadIndex].length; index++) {
                        if (!TextUtils.isEmpty(photo_url[uploadIndex][index])) {
                            params.put("" + index, new File(photo_url[uploadIndex][index]));
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing file stops adding parts at that slot, but the upload below is
                    // still posted with the parts already added.
                    e.printStackTrace();
                }
                startPostClientWithAtuhParams("/api/APP_Home/UpdateForImage", params);}
        }else{
            // Past the last product, every entry has its rating, text and image list, so the full
            // review list is sent with the saved token.
            EvaEntity entity=new EvaEntity();
            entity.setProd(dataBeans);
            entity.setToken(sp.getString("token",""));
            String json=new Gson().toJson(entity);
            PushOrderComment(json);
        }
    }
    private void PushOrderComment(String json) {
        StringEntity entity = null;
        try {
            // Sent as UTF-8 JSON so non-ASCII review text is encoded correctly.
            entity = new StringEntity(json, "utf-8");
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhHttpEntity("/api/User/OrderComment", entity);
    }

    /******************************************图片*****************************************/
    @Override
    protected void afterRemovePicClick(int picPosition, int blockIndex) {
        // 更新图片组
        super.afterRemovePicClick(picPosition);

        // Clearing the slot and then shifting later entries left keeps the row packed from slot 0,
        // which httpPostPic and ZipStrIsFinish rely on.
        photo_url[blockIndex][picPosition] = null;
        // Example: row [a, b, c, null, ...] with picPosition 1 becomes [a, null, c, ...], then c
        // moves left to give [a, c, null, ...], and the loop stops at the next null.
        for (int i = 1; i < photo_url[blockIndex].length - picPosition; i++) {
            if (photo_url[blockIndex][picPosition + i] != null) {
                photo_url[blockIndex][picPosition + i - 1] = photo_url[blockIndex][picPosition + i];
                photo_url[blockIndex][picPosition + i] = null;
            } else {
                break;
            }
        }
        // Removes the same index from the thumbnail list so it stays aligned with photo_url.
        photo_image_temp3[blockIndex].remove(picPosition);
        if (photo_image_temp3[blockIndex].size() == 0) {
            hasImgs[blockIndex]=false;
        }
        // Redraws only this product's grid.
        addPhotoView[blockIndex].refreshImgsList(photo_image_temp3[blockIndex]);
    }

    //选择拍照或相册
    private void showPopView(final String[] url, final int blockIndex) {
        // Must be stored before the chooser opens, because the results come back through callbacks
        // that carry no block index.
        position=blockIndex;
        dialog=new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        requestCameraAccess();
                    }
                })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        requestPictureAccess(url);
                    }
                });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches write to the block saved in position by showPopView.
        if (resultCode == RESULT_OK) {
            showPhotos(addPhotoView[position], photo_image_temp3[position]);//拍照
            hasImgs[position]=true;

        } else if (resultCode == REQ_Photos) {
            // A result code equal to REQ_Photos carries the chosen paths as a String array under
            // "pic_list".
            String[] data_list = (String[]) data.getExtras().get("pic_list");
            hasImgs[position]=true;
            showPictrues(addPhotoView[position], data_list, photo_image_temp3[position]);
        }

    }

    @Override
    protected void ZipStrsIsFinish(String[] newpath) {
        // Replaces the whole row with the compressed paths, kept MaxSize long so that a later
        // camera shot still finds a free slot.
        photo_url[position] = Arrays.copyOf(newpath, MaxSize);//拍照
    }

    @Override
    protected void ZipStrIsFinish(String photo) {
        // Puts one compressed photo into the first empty slot of the current row, e.g. with slots
        // 0 and 1 filled it lands in slot 2. With all six slots filled, the photo is not stored.
        for (int i = 0; i < photo_url[position].length; i++) {
            if (TextUtils.isEmpty(photo_url[position][i])) {
                photo_url[position][i] = photo;
                break;
            }
        }
    }
}
