/*
 * Shows one product's detail screen and drives buying it. onCreate reads a product key and a type
 * code from the intent and requests the detail, and onClientSuccess routes every server reply by
 * its request path to a handler that fills the views. The type code picks the layout variant,
 * including a per-second countdown that a Timer thread computes and mHandler paints on the main
 * thread. Spec choices live as selection flags inside SpecificationList, and the chosen option's
 * ID lives in prodspecsecondID; the spec popup's chips update both, and add-to-cart and buy-now
 * both require the ID. Sharing starts at a poster popup with a QR code, goes through the
 * UpdateForImage request whose reply sets SharePicUrl, and ends in the share SDK.
 */
package com.obmelio.jimeijia.activity.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.activity.login.LoginActivity;
import com.obmelio.jimeijia.adapter.ProductCommentsAdapter;
import com.obmelio.jimeijia.base.BaseAppActivity;
import com.obmelio.jimeijia.bean.GetProdDetailBean;
import com.obmelio.jimeijia.bean.GetProductCommentListBean;
import com.obmelio.jimeijia.bean.ProductBuyNow;
import com.obmelio.jimeijia.util.ActivityUtils;
import com.obmelio.jimeijia.util.ChangeTextViewSpace;
import com.obmelio.jimeijia.util.CodeUtils;
import com.obmelio.jimeijia.util.Config;
import com.obmelio.jimeijia.util.FlowGroupView;
import com.obmelio.jimeijia.util.GlideImageLoader;
import com.obmelio.jimeijia.util.HtmlTextView;
import com.obmelio.jimeijia.util.MyEventBus;
import com.obmelio.jimeijia.util.image.ImagePagerActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailsActivity extends BaseAppActivity implements OnBannerListener {
    /**
     * Detail from the latest GetProdDetail reply. The popups, banner clicks and share poster read
     * it, so a detail load must have finished before any of them runs.
     */
    private GetProdDetailBean.ResultBean ResultEntity;
    /**
     * Holds whichever of the spec popup or the share-ways popup was opened last. Their close and
     * action handlers dismiss through this field, so they act on the newest one.
     */
    private PopupWindow popupWindow;
    /**
     * Poster popup built by ShareProduct. It is kept apart from popupWindow so that opening the
     * share-ways popup over it does not replace it.
     */
    private PopupWindow sharepop;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_good_price)
    TextView txtGoodPrice;
    @BindView(R.id.txt_good_name)
    TextView txtGoodName;
    @BindView(R.id.txt_good_intro)
    TextView txtGoodIntro;
    @BindView(R.id.txt_postage)
    TextView txtPostage;
    @BindView(R.id.txt_sales_volume)
    TextView txtSalesVolume;
    @BindView(R.id.txt_in_stock)
    TextView txtInStock;
    @BindView(R.id.txt_select_type)
    TextView txtSelectType;
    @BindView(R.id.txt_product_info)
    TextView txtProductInfo;
    @BindView(R.id.txt_evaluation)
    TextView txtEvaluation;
    @BindView(R.id.Re_select_type)
    RelativeLayout ReSelectType;
    @BindView(R.id.txt_collect)
    TextView txtCollect;
    @BindView(R.id.Re_collect)
    RelativeLayout ReCollect;
    @BindView(R.id.btn_add_to_shopcar)
    Button btnAddToShopcar;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.tv_product_info)
    HtmlTextView tvProductInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_comments)
    TextView txtNoComments;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    ChangeTextViewSpace txtTitle;
    @BindView(R.id.Re_top)
    RelativeLayout ReTop;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_right_tip)
    TextView txtRightTip;
    @BindView(R.id.Re_bottom)
    LinearLayout ReBottom;
    @BindView(R.id.txt_origin_price)
    TextView txtOriginPrice;
    @BindView(R.id.txt_good_explain)
    TextView txtGoodExplain;
    @BindView(R.id.Re_good_explain)
    RelativeLayout ReGoodExplain;
    @BindView(R.id.txt_sign_return)
    TextView txtSignReturn;
    @BindView(R.id.txt_sign_num)
    TextView txtSignNum;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    /**
     * Product key from the intent. It is sent with the detail, collect and comment requests and
     * appended to the QR link.
     */
    private String prodID;
    /**
     * Base share link chosen in GetProdDetailSuccessful from type. ShareProduct appends "/" and
     * prodID to it for the QR code.
     */
    private String ShareApi;
    /**
     * ID of the chosen option under the chosen spec; empty means nothing is chosen, and then
     * buy-now and add-to-cart only toast. It is set by the single-type auto-select, by an option
     * tap, or by picking a spec whose options row is hidden. Picking another spec clears it.
     */
    private String prodspecsecondID = "";
    private String prodCommentID = "";
    /**
     * JSON body of the last buy-now request, built by ProductBuyNow from productBuyNow.
     */
    private String addJson = "";
    /**
     * Image URL from the latest SavePic event, passed on to UpdateForImage.
     */
    private String SavePicUrl = "";
    /**
     * Path taken from the UpdateForImage reply. shareImage appends it to the site's base address
     * to form the shared image.
     */
    private String SharePicUrl = "";
    /**
     * Comment paging. Nothing in this class changes pageIndex, so each comments request asks for
     * page 1 with up to 10 entries.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Quantity used by both the cart and buy requests. It starts at 1 and is kept across popup
     * openings, and the minus button stops at 1.
     */
    private int Count = 1;
    /**
     * Variant code from the intent, 1 when the extra is absent. It drives ShareApi, the views
     * switched in GetProdDetailSuccessful, the popup buttons and the poster price, and it is
     * passed on to the order screen.
     */
    private int type = 0;
    /**
     * Comments of the last loaded page; each load replaces the list instead of appending to it.
     */
    private List<GetProductCommentListBean.ResultBean.CommentListBean> CommentList = new ArrayList<>();
    private ProductCommentsAdapter adapter;
    @BindView(R.id.lin_origin_price)
    LinearLayout linOriginPrice;
    @BindView(R.id.txt_hour)
    TextView txtHour;
    @BindView(R.id.txt_minute)
    TextView txtMinute;
    @BindView(R.id.txt_second)
    TextView txtSecond;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;
    /**
     * Collect state from the last detail reply. A collect tap sends 1 when it is set and 0 when it
     * is not, and after success the detail is fetched again to refresh it.
     */
    boolean Is_Collect = false;
    /**
     * True until the first detail reply has set up the banner and the HTML body, so later reloads,
     * such as after a collect tap, don't restart them.
     */
    boolean Is_First = true;
    /**
     * Set when the product has exactly one spec with one option, which is then preselected. The
     * spec popup then names that choice in its heading.
     */
    boolean Is_singletype = false;

    //更改UI
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The handler is built with the activity on the main thread and uses that thread's looper.
        // The timer thread hands each tick here so that only the main thread touches views.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    updateUI();
                    break;
            }
        }
    };

    //时间更新
    private void updateUI() {
        // Pads each part to two digits, so 5 shows "05" and 12 shows "12". It reads hh, mm and ss
        // as the timer thread last wrote them.
        txtHour.setText(hh < 10 ? "0" + String.valueOf(hh) : String.valueOf(hh));
        txtMinute.setText(mm < 10 ? "0" + String.valueOf(mm) : String.valueOf(mm));
        txtSecond.setText(ss < 10 ? "0" + String.valueOf(ss) : String.valueOf(ss));
    }

    /**
     * This screen's countdown, not shared with another details screen.
     */
    private long midTime;
    /**
     * Clock parts of midTime, written by the timer task and read by updateUI on the main thread.
     */
    private long hh;
    private long mm;
    private long ss;
    /**
     * Value of Message.what for a countdown tick, the only case mHandler acts on.
     */
    private static final int UPDATE_TIME = 0;//更新时间
    /**
     * Countdown timer for the type 3 view. It is cancelled before a new one starts and again in
     * onDestroy.
     */
    private Timer timer;

    /**
     * Sets a white status bar through the base class hook.
     */
    @Override
    protected void beforeLoadContentView(Bundle savedInstanceState) {
        setStatusColor(Color.WHITE);
    }

    /**
     * Subscribes to EventBus here; onDestroy has the matching unregister. The comments list's
     * layout manager reports that it can't scroll vertically, so scrolling is left to the
     * enclosing NestedScrollView.
     */
    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
    }

    /**
     * Delivered on the main thread. Only events tagged Config.SavePic act: the image URL from the
     * bundle is kept and handed to UpdateForImage, and that request's successful reply sets
     * SharePicUrl in onClientSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus message) {
        if (message.tag == Config.SavePic) {
            SavePicUrl = message.bundle.getString("Image_url");
            UpdateForImage(SavePicUrl);
        }
    }
    /**
     * Layout resource for this screen, supplied to the base class.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ac_product_details;
    }

    /**
     * ButterKnife binding has to come before any bound view is touched, so it precedes setting the
     * title and icon. The detail request runs last, and the views fill in when its reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        txtTitle.setText("商品详情");
        imgRight.setImageResource(R.mipmap.share);
        prodID = getIntent().getStringExtra("prodID");
        type = getIntent().getIntExtra("type", 1);
        GetProductDetails();
    }

    ////////////////////-------------------------------接口-------------------------------////////////////////
    //加载后动作
    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // Handles each finished request, and hides the loading indicator first for every reply.
        // Status 1 dispatches by request path; 40001 opens the login screen and closes this one;
        // any other status shows the server's Result text. A missing key raises JSONException,
        // which is only printed, so the screen stays as it was.
        hidenLoadingProgress();
        try {//状态1为成功,别的要弹出错误提示
            int Status = jsonObject.getInt("Status");
            if (1 == Status) {
                switch (url) {
                    case "/api/APP_Product/GetProdDetail":
                        GetProdDetailSuccessful(jsonObject.toString());
                        break;
                    case "/api/APP_Product/GetProdutCommontList":
                        GetProdutCommontListSuccessful(jsonObject.toString());
                        break;
                    case "/api/APP_Product/SetProdToCollect":
                        // A collect change reloads the whole detail, which repaints the collect
                        // button from the new state. Is_First keeps the banner and body from
                        // reloading, but for type 3 the countdown restarts from the fresh seconds
                        // value.
                        GetProductDetails();
                        break;
                    case "/api/APP_Product/AddUserShopingCart":
                        showToast(this, jsonObject.getString("Result"));
                        break;
                    case "/api/APP_Product/ProductBuyNow":
                        Bundle bundle = new Bundle();
                        // The server returns the new order's ID in Result, and the order screen
                        // receives it together with type.
                        bundle.putString("orderID", jsonObject.getString("Result"));
                        bundle.putInt("type", type);
                        ActivityUtils.startActivity(this, SubmitOrdersActivity.class, bundle);
                        break;
                    case "/api/APP_Home/UpdateForImage"://成功返回图片地址，保存或分享图片页面调用
                        // Keeps Result minus its first three and last two characters. For example,
                        // a 12-character Result gives substring(3, 10), which is characters 3 to
                        // 9, seven in all.
                        SharePicUrl = jsonObject.getString("Result").substring(3, jsonObject.getString("Result").length() - 2);
                        break;

                }
            } else if (40001 == Status) {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            } else {
                showToast(this, jsonObject.getString("Result"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取商品评论成功
    private void GetProdutCommontListSuccessful(String json) {
        // Parses the whole reply into the comment bean and builds a new adapter over the new list
        // each time, so opening the tab again reloads page 1. The no-comments label is shown for
        // an empty list and made invisible otherwise.
        GetProductCommentListBean GetBean = new Gson().fromJson(json, GetProductCommentListBean.class);
        CommentList = GetBean.getResult().getCommentList();
        adapter = new ProductCommentsAdapter(this, CommentList);
        recyclerView.setAdapter(adapter);
        txtNoComments.setVisibility(CommentList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    //商品详情
    @SuppressLint("SetTextI18n")
    private void GetProdDetailSuccessful(String json) {
        // Parses the detail reply and repaints the screen. It runs on every load, including
        // reloads after a collect tap. The spec list is replaced with the server's copy, so
        // selection flags set in earlier popups are dropped, and only the single-type auto-select
        // below sets them again.
        GetProdDetailBean ProductDetailBean = new Gson().fromJson(json, GetProdDetailBean.class);
        ResultEntity = ProductDetailBean.getResult();
        SpecificationList = ResultEntity.getSpecification();
        Is_Collect = ResultEntity.isIsCollect();
        txtCollect.setText(Is_Collect ? "已收藏" : "收藏");
        txtCollect.setTextColor(Is_Collect ? getResources().getColor(R.color.colorff4e5a) : getResources().getColor(R.color.color4d4d4d));
        Drawable drawable = getResources().getDrawable(Is_Collect ? R.mipmap.collection_selected : R.mipmap.collection);
        txtCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        if (Is_First) {
            //首次进入加载轮播图片，默认设置为true，防止多次加载
            //设置banner样式
            banner.setBannerStyle(1);
            //设置轮播时间
            banner.setDelayTime(4000);
            //监听滚动图片
            banner.setOnBannerListener(this);
            //设置图片
            banner.setImages(ResultEntity.getImage())
                    .setImageLoader(new GlideImageLoader())
                    .start();
            // The body arrives URL-encoded and is decoded as UTF-8 before HTML rendering. If
            // decoding throws, decode keeps its initial value and the exception is only printed.
            String decode = "";
            try {
                decode = URLDecoder.decode(ResultEntity.getDetail(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvProductInfo.setHtmlFromString(decode,false);
            Is_First=false;
        }
        txtGoodPrice.setText("￥" + ResultEntity.getPirce());
        txtGoodName.setText(ResultEntity.getTitle());
        txtGoodIntro.setText(TextUtils.isEmpty(ResultEntity.getIntroduce()) ? "暂无说明" : ResultEntity.getIntroduce());
        // An express fee of 0 shows the free-shipping text; any other value is printed as the fee.
        txtPostage.setText(ResultEntity.getExpress() == 0 ? "快递:免邮" : "快递:" + ResultEntity.getExpress());
        txtSalesVolume.setText("销量:" + ResultEntity.getSales());
        txtInStock.setText("库存:" + ResultEntity.getStock());
        // Types 0, 1 and 2 use the first base link with the type appended; other types use the
        // second base link with type minus 3, so type 4 ends in "1". ShareProduct then adds "/"
        // and prodID.
        ShareApi = type == 0 || type == 1 || type == 2 ? "http://m.mall.example/#/nomalgoods/goodsdetail/" + type : "http://m.mall.example/#/goods/goodsdetail/" + (type - 3);
        //赋值UI
        switch (type) {
            case 0:
                txtGoodExplain.setVisibility(View.VISIBLE);
                break;
            case 3:
                txtOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //上面画线
                txtOriginPrice.setText("￥" + ResultEntity.getSpecialPrice());
                txtGoodPrice.setText("￥" + ResultEntity.getPirce());
                linOriginPrice.setVisibility(View.VISIBLE);
                linTime.setVisibility(View.VISIBLE);//限时抢购
                btnAddToShopcar.setVisibility(View.GONE);//限时抢购
                // Seconds left, as sent by the server. Any running timer is cancelled before
                // time() starts a new one, so two timers never tick at the same time.
                midTime = (long) ResultEntity.getSecond();
                if (timer != null) {
                    timer.cancel();
                }
                time();//限时抢购
                break;
            case 4:
                txtSignReturn.setVisibility(View.VISIBLE);//拼团商品
                txtSignNum.setVisibility(View.VISIBLE);//拼团商品
                btnAddToShopcar.setVisibility(View.GONE);//拼团商品
                btnBuyNow.setText("开团免单");
                txtSignReturn.setText(ResultEntity.getRoleMsg());//拼团商品
                txtSignNum.setText(ResultEntity.getNumOfMem() + "人免单团");//拼团商品
                break;
            case 5:
                btnBuyNow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //如果只有一个类型，默认选择此类型
        if (SpecificationList.size() == 1 && SpecificationList.get(0).getProdspecSecond().size() == 1) {
            txtSelectType.setText("选择规格（" + SpecificationList.get(0).getSpecName() + " " + SpecificationList.get(0).getProdspecSecond().get(0).getSpecName() + ")");
            SpecificationList.get(0).setCurrect(true);
            SpecificationList.get(0).getProdspecSecond().get(0).setCurrect(true);
            prodspecsecondID = SpecificationList.get(0).getProdspecSecond().get(0).getID();
            Is_singletype = true;
        }
    }


    //回收timer
    public void onDestroy() {
        // Cancels the countdown so its thread stops posting ticks to a destroyed screen, and
        // unregisters from EventBus to match initEvent.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    //时间
    private void time() {
        // Each call makes a new Timer thread, so callers cancel the old one first. When the task
        // cancels itself at zero, later runs stop, but the current run still posts 00:00:00.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The count goes down before the first display. The task runs at once and then
                // every 1000 ms, so with a value of 10 the first time shown is 00:00:09. At zero
                // the sale has ended and the count stops.
                midTime--;
                if (midTime <= 0) {
                    midTime = 0;
                    cancel();
                }
                // Splits the remaining seconds into clock parts. For example, 3725 gives hh 1, mm
                // 2, ss 5.
                hh = midTime / 60 / 60;
                mm = midTime / 60 % 60;
                ss = midTime % 60;
                mHandler.sendEmptyMessage(UPDATE_TIME);
            }
        }, 0, 1000);

    }


    //获取商品详情
    private void GetProductDetails() {
        // GET request with the product key. The reply reaches GetProdDetailSuccessful through
        // onClientSuccess.
        RequestParams params = new RequestParams();
        params.put("prodID", prodID);
        startGetClientWithAtuhParams("/api/APP_Product/GetProdDetail", params);
    }

    //点击分享产生的规格选择------选择分享方式
    @SuppressLint("SetTextI18n")
    private void SelectShareWays() {
        // Popup for picking the share target, opened after a long-press on the poster. It shows
        // the commission; a platform tap dismisses the popup, records share_media and calls
        // shareImage, while the close area and cancel only dismiss it.
        View view = View.inflate(this, R.layout.pop_select_share_ways, null);
        RelativeLayout ReClose = (RelativeLayout) view.findViewById(R.id.lin_empty);
        LinearLayout linSelectWechat = (LinearLayout) view.findViewById(R.id.lin_select_wechat);
        LinearLayout linSelectfrendcircle = (LinearLayout) view.findViewById(R.id.lin_select_circle_of_friends);
        TextView BtnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView mTxtCommission = (TextView) view.findViewById(R.id.txt_commission);
        mTxtCommission.setText("该商品可分配佣金¥" + ResultEntity.getCommission());
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);   //这个很重要
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        // Before Android N the popup drops down below the top bar. From N on, it is placed on the
        // decor view at y equal to the view's height plus its window y plus 60.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }
        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        linSelectWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                share_media = SHARE_MEDIA.WEIXIN;
                shareImage();
            }
        });

        linSelectfrendcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareImage();
            }
        });
    }

    /**
     * Platform picked in the share-ways popup. It is set just before shareImage reads it.
     */
    private SHARE_MEDIA share_media;

    /**
     * 图片分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Callbacks from the share SDK. Each outcome closes the progress dialog and shows a
            // toast; the error toast includes the throwable's message.
            SocializeUtils.safeShowDialog(dialog);
        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ProductDetailsActivity.this,"成功了",Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ProductDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }
        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ProductDetailsActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Progress dialog that shareListener shows when a share starts and closes on every outcome.
     */
    private ProgressDialog dialog;

    /**
     * Shares one image, the site's base address plus SharePicUrl, used both as the image and as
     * its thumbnail. It goes to the platform in share_media, and results go to shareListener. It
     * reads SharePicUrl as it is at tap time.
     */
    public void shareImage() {
        UMImage imagelocal = new UMImage(this,"http://www.mall.example"+ SharePicUrl);  //网络图片
        imagelocal.setThumb(new UMImage(this, "http://www.mall.example"+ SharePicUrl));
        new ShareAction(this).withMedia(imagelocal)
                .setPlatform(share_media).setCallback(shareListener).share();
    }

    /**
     * Passes activity results on to the share SDK, which needs them to finish a share that went
     * through another app and to report to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies the banner's image list into an array and opens the full-screen pager at the tapped
     * position.
     */
    @Override
    public void OnBannerClick(int position) {
        String[] urls = new String[ResultEntity.getImage().size()];
        for (int i = 0; i < ResultEntity.getImage().size(); i++) {//把数组信息保存到  urls[] 里
            urls[i] = ResultEntity.getImage().get(i);
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);//当前第几页
        startActivity(intent);
    }

    //获取商品详情成功集合
    private List<GetProdDetailBean.ResultBean.SpecificationBean> SpecificationList = new ArrayList<>();

    /**
     * The spec row and the bottom add-to-cart button both only open the spec popup; the cart
     * request itself is sent from inside it. The bottom buy-now button needs an option chosen
     * already, either by auto-select or in an earlier popup.
     */
    @OnClick({R.id.txt_product_info, R.id.txt_evaluation, R.id.Re_select_type, R.id.Re_collect, R.id.btn_add_to_shopcar, R.id.btn_buy_now, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_product_info:
                setTabView(0);
                break;
            case R.id.txt_evaluation:
                setTabView(1);
                break;
            case R.id.Re_collect:
                // Sends 1 when the product is already collected and 0 otherwise. The reply
                // triggers a detail reload.
                if (Is_Collect) {
                    SetProdToCollect(1);
                } else {
                    SetProdToCollect(0);
                }
                break;
            case R.id.Re_select_type:
                SelectSpecitications();
                break;
            case R.id.btn_add_to_shopcar:
                SelectSpecitications();
                break;
            case R.id.btn_buy_now:
                if (TextUtils.isEmpty(prodspecsecondID)) {
                    showToast(getApplicationContext(), "请选择商品规格！");
                } else {
                    ProductBuyNow();
                }
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                ShareProduct();
                break;
        }
    }

    //分享产品-----生成分享二维码
    @SuppressLint("SetTextI18n")
    private void ShareProduct() {
        // Builds the share poster: main image, name, commission line, a price shown only for type
        // 1, and a 600-size QR code of ShareApi plus "/" plus prodID. A long-press on the poster
        // calls InterceptScreen with the poster area, then opens the share-ways popup. An
        // IOException from InterceptScreen is only printed, and the popup still opens.
        View view = View.inflate(this, R.layout.pop_share_product, null);
        LinearLayout LinShare = (LinearLayout) view.findViewById(R.id.lin_share);
        LinearLayout shareView = (LinearLayout) view.findViewById(R.id.View);
        TextView mTxtCommission = (TextView) view.findViewById(R.id.txt_commission);
        TextView mTxtGoodPrice = (TextView) view.findViewById(R.id.txt_good_price);
        ImageView ImgGood = (ImageView) view.findViewById(R.id.img_good);
        TextView TxtGoodName = (TextView) view.findViewById(R.id.txt_good_name);
        ImageView QRCode = (ImageView) view.findViewById(R.id.img_qr_image);
        mTxtCommission.setText("会员plus专享，购买后返现¥" + ResultEntity.getCommission());
        Glide.with(this).load(ResultEntity.getImage().get(0)).into(ImgGood);
        mTxtGoodPrice.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        mTxtGoodPrice.setText("¥" + ResultEntity.getPirce());
        TxtGoodName.setText(ResultEntity.getTitle());
        // Example: with type 4 and prodID "88", the QR code holds the second base link ending in
        // "1/88".
        Bitmap bitmap = CodeUtils.createQRCode(ShareApi + "/" + prodID, 600);
        QRCode.setImageBitmap(bitmap);
        sharepop = new PopupWindow();
        sharepop.setContentView(view);
        sharepop.setFocusable(true);   //这个很重要
        sharepop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharepop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        sharepop.setBackgroundDrawable(dw);
        sharepop.setAnimationStyle(R.style.PopupAnimation);
        sharepop.setOutsideTouchable(true);
        // Placement follows the same Android version rule as the other popups.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sharepop.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            sharepop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            sharepop.update();
        }
        LinShare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    InterceptScreen(shareView);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SelectShareWays();
                return true;
            }
        });
    }

    //立即购买的json数据格式
    private ProductBuyNow productBuyNow = new ProductBuyNow();
    /**
     * Reused item list. It is cleared before each request, so a second buy tap sends one item, not
     * two.
     */
    private List<ProductBuyNow.ProdListBean> ProductList = new ArrayList<>();

    //立即购买-----------确认订单------------提交订单----------去付款
    private void ProductBuyNow() {
        // Builds the buy request as JSON: the saved token and a single item with the chosen option
        // ID, Count and prodCommentID. The body goes out as UTF-8 with content type
        // application/json. An encoding error is only printed, and nothing is sent. The order ID
        // in the reply opens the order screen.
        productBuyNow.setToken(sp.getString("token", ""));
        ProductBuyNow.ProdListBean entity = new ProductBuyNow.ProdListBean();
        entity.setProdspecSecondIDList(prodspecsecondID);
        entity.setCount(Count);
        entity.setProdCommentID(prodCommentID);
        ProductList.clear();
        ProductList.add(entity);
        productBuyNow.setProdList(ProductList);
        addJson = new Gson().toJson(productBuyNow);
        try {
            StringEntity se = new StringEntity(addJson, "UTF-8");
            se.setContentType("application/json");
            startPostClientWithAtuhHttpEntity("/api/APP_Product/ProductBuyNow", se);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //添加到购物车
    private void AddUserShopingCart() {
        // Form-encoded POST with the token, option ID, Count and prodCommentID. On success the
        // server's Result text is shown as a toast.
        RequestParams params = new RequestParams();
        params.put("Token", sp.getString("token", ""));
        params.put("prodspecsecondID", prodspecsecondID);
        params.put("Count", Count);
        params.put("prodCommentID", prodCommentID);
        startPostClientWithAtuhParams("/api/APP_Product/AddUserShopingCart", params);
    }

    //收藏与取消收藏
    private void SetProdToCollect(int coll) {
        // coll is 1 or 0, as chosen in onViewClicked, and is sent as a GET together with the
        // product key.
        RequestParams params = new RequestParams();
        params.put("prodID", prodID);
        params.put("coll", coll);
        startGetClientWithAtuhParams("/api/APP_Product/SetProdToCollect", params);
    }

    //重新赋值tab。选择商品评论与商品详情
    private void setTabView(int tab) {
        // Tab 0 shows the HTML body and hides the comments list; tab 1 does the opposite and
        // fetches comments every time it is chosen. Tab 0 also hides the no-comments label, which
        // only a comments reply shows again.
        tvProductInfo.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
        txtProductInfo.setTextColor(tab == 0 ? getResources().getColor(R.color.coloref7b90d) : getResources().getColor(R.color.colore4c4c4c));
        txtEvaluation.setTextColor(tab == 0 ? getResources().getColor(R.color.colore4c4c4c) : getResources().getColor(R.color.coloref7b90d));
        if (tab == 1) {//选择评论
            GetProductCommentList();
        } else {
            txtNoComments.setVisibility(View.GONE);
        }
    }

    //获取商品评论
    private void GetProductCommentList() {
        // Requests page pageIndex with pageSize entries. The reply is handled by
        // GetProdutCommontListSuccessful.
        RequestParams params = new RequestParams();
        params.put("prodID", prodID);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        startGetClientWithAtuhParams("/api/APP_Product/GetProdutCommontList", params);
    }

    //选择商品规格
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void SelectSpecitications() {
        // Builds the spec popup from SpecificationList. It reads the first spec and that spec's
        // first option for the two row labels, so it needs a loaded detail with at least one spec
        // holding at least one option. The buttons depend on type: add-to-cart shows for types 1,
        // 2 and 5, and buy-now hides for 1 and 5. So type 2 shows both buttons, and types 0, 3 and
        // 4 show only buy-now.
        View view = View.inflate(this, R.layout.pop_select_product_specifications, null);
        FlowGroupView Group = (FlowGroupView) view.findViewById(R.id.type_list_1);
        FlowGroupView Child = (FlowGroupView) view.findViewById(R.id.type_list_2);
        RelativeLayout ReClose = (RelativeLayout) view.findViewById(R.id.lin_empty);
        ImageView mImgGood = (ImageView) view.findViewById(R.id.im_good_icon);
        TextView mTvPrice = (TextView) view.findViewById(R.id.txt_good_price);
        TextView mTvContent = (TextView) view.findViewById(R.id.txt_source_of_content);
        TextView mTvType = (TextView) view.findViewById(R.id.txt_size_and_color);
        RelativeLayout ReDelete = (RelativeLayout) view.findViewById(R.id.Re_delete);
        RelativeLayout Re_add = (RelativeLayout) view.findViewById(R.id.Re_add);
        TextView mTvCount = (TextView) view.findViewById(R.id.txt_num);
        TextView mAddToShopCar = (TextView) view.findViewById(R.id.btn_add_to_shopcar);
        TextView mBuyNow = (TextView) view.findViewById(R.id.btn_buy_now);
        TextView mSpecType_1 = (TextView) view.findViewById(R.id.txt_SpecTypeName1);
        TextView mSpecType_2 = (TextView) view.findViewById(R.id.txt_SpecTypeName2);
        mAddToShopCar.setVisibility(type == 1 || type == 2 || type == 5 ? View.VISIBLE : View.GONE);
        mBuyNow.setVisibility(type == 1 || type == 5 ? View.GONE : View.VISIBLE);

        mSpecType_1.setText(SpecificationList.get(0).getSpecTypeName());
        mSpecType_2.setText(SpecificationList.get(0).getProdspecSecond().get(0).getSpecTypeName());
        Glide.with(this).load(ResultEntity.getImage().get(0)).into(mImgGood);
        mTvPrice.setText("￥" + ResultEntity.getPirce());
        mTvContent.setText("库存：" + ResultEntity.getStock());
        mTvCount.setText(String.valueOf(Count));
        mTvType.setText(Is_singletype ? "选择规格：（" + SpecificationList.get(0).getSpecName() + " " + SpecificationList.get(0).getProdspecSecond().get(0).getSpecName() + ")" : "选择规格");
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);   //这个很重要
        //首次加载textview。group与child。根据数据库默认加载第一条信息
        addTextView(mSpecType_1, mSpecType_2, Group, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(ReTop, 0, 0);
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, view.getHeight() + location[1] + 60);
            popupWindow.update();
        }
        ReClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The quantity floor is 1: at 1 the minus button only shows a toast; otherwise Count drops
        // by one and the label updates. Count keeps its value after the popup closes.
        ReDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Count == 1) {
                    showToast(getApplicationContext(), "商品数量不能小于1");
                } else {
                    Count--;
                    mTvCount.setText(String.valueOf(Count));
                }
            }
        });
        Re_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Count++;
                mTvCount.setText(String.valueOf(Count));
            }
        });
        // Both action buttons need an option chosen. When one is, they send their request and
        // close the popup.
        mAddToShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(prodspecsecondID)) {
                    showToast(getApplicationContext(), "请选择商品规格！");
                } else {
                    AddUserShopingCart();
                    popupWindow.dismiss();
                }
            }
        });
        mBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(prodspecsecondID)) {
                    showToast(getApplicationContext(), "请选择商品规格！");
                } else {
                    ProductBuyNow();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Fills the spec row with one chip per spec, in list order; ResetGroup relies on this order
     * when it maps a chip's index to a spec's index. The visibility of each row and its label is
     * set inside the loop, so the last spec's isMyHide and isIsHide decide it. All chips share one
     * layout-params object with 8 px margins and get 32 by 8 padding, and current items start
     * highlighted.
     */
    private void addTextView(TextView mSpecType_1, TextView mSpecType_2, FlowGroupView Group, FlowGroupView Child, TextView mTvPrice, TextView mTvContent, final TextView mTvType, TextView mTvCount, ImageView mImgGood) {
        //设置textview之间的联动
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 8);
        for (int i = 0; i < SpecificationList.size(); i++) {
            TextView group = new TextView(this);
            group.setLayoutParams(params);
            group.setPadding(32, 8, 32, 8);
            group.setText(SpecificationList.get(i).getSpecName());
            mSpecType_1.setVisibility(SpecificationList.get(i).isMyHide() ? View.GONE : View.VISIBLE);
            Group.setVisibility(SpecificationList.get(i).isMyHide() ? View.GONE : View.VISIBLE);
            mSpecType_2.setVisibility(SpecificationList.get(i).isIsHide() ? View.GONE : View.VISIBLE);
            Child.setVisibility(SpecificationList.get(i).isIsHide() ? View.GONE : View.VISIBLE);
            // The Child row holds the chosen spec's options only, as addChildView fills it. Each
            // chip keeps its own spec index.
            for (int s = 0; SpecificationList.get(i).isCurrect() && s < SpecificationList.get(i).getProdspecSecond().size(); s++) {
                TextView child = new TextView(this);
                child.setLayoutParams(params);
                child.setPadding(32, 8, 32, 8);
                child.setText(SpecificationList.get(i).getProdspecSecond().get(s).getSpecName());
                if (SpecificationList.get(i).getProdspecSecond().get(s).isCurrect()) {
                    child.setTextColor(getResources().getColor(R.color.colored2e38));
                    child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                } else {
                    child.setTextColor(getResources().getColor(R.color.color808080));
                    child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
                }
                initChildEvent(child, i, s, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
                Child.addView(child);
            }
            //初始化选中的group
            if (SpecificationList.get(i).isCurrect()) {
                group.setTextColor(getResources().getColor(R.color.colored2e38));
                group.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
            } else {
                group.setTextColor(getResources().getColor(R.color.color808080));
                group.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
            }
            initGroupEvent(group, i, Group, Child, mTvPrice, mTvContent, mTvType, mTvCount, mImgGood);
            Group.addView(group);
        }
    }

    //changeGroup
    private void initGroupEvent(final TextView tv, final int position, final FlowGroupView flowGroupView, final FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun, final TextView mTvType, final TextView mTvCount, final ImageView im_product) {
        // Tapping an unselected spec chip resets every spec flag and chip, marks this spec, and
        // drops the old option ID. If the spec's options row is hidden, its first option is picked
        // at once and the popup shows the spec-level price and stock. The options row is then
        // rebuilt for this spec. Tapping the chip that is already selected does nothing.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if (!SpecificationList.get(position).isCurrect()) {
                    ResetGroup(flowGroupView);
                    SpecificationList.get(position).setCurrect(true);
                    // The option chosen under another spec does not belong to this one.
                    prodspecsecondID = "";
                    if (SpecificationList.get(position).isIsHide()) {
                        prodspecsecondID = SpecificationList.get(position).getProdspecSecond().get(0).getID();
                        mTvType.setText("选择：" + SpecificationList.get(position).getSpecName());
                        tv_price.setText("¥ " + SpecificationList.get(position).getSpecPrice());
                        tv_kucun.setText("库存: " + SpecificationList.get(position).getStock());
                        txtSelectType.setText("选择规格（" + SpecificationList.get(position).getSpecName() + ")");
                    }
                    tv.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                    tv.setTextColor(getResources().getColor(R.color.red));
                    addChildView(position, flowChildView, tv_price, tv_kucun, mTvType, mTvCount, im_product);
                }
            }
        });
    }

    //changeChild
    private void addChildView(int position, FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun, final TextView mTvType, TextView mTvCount, ImageView im_product) {
        // Rebuilds the options row for one spec. ResetChild runs after each chip is added and
        // clears the flag and look of every chip so far. So when the loop ends, every option of
        // this spec is unselected and shown grey until one is tapped.
        clearView(flowChildView);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 8);
        for (int s = 0; s < SpecificationList.get(position).getProdspecSecond().size(); s++) {
            TextView child = new TextView(this);
            child.setLayoutParams(params);
            child.setPadding(32, 8, 32, 8);
            child.setText(SpecificationList.get(position).getProdspecSecond().get(s).getSpecName());
            if (SpecificationList.get(position).getProdspecSecond().get(s).isCurrect()) {
                child.setTextColor(getResources().getColor(R.color.colored2e38));
                child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
            } else {
                child.setTextColor(getResources().getColor(R.color.color808080));
                child.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_808080);
            }
            initChildEvent(child, position, s, flowChildView, tv_price, tv_kucun, mTvType, mTvCount, im_product);
            flowChildView.addView(child);
            ResetChild(flowChildView, position);
        }
    }

    //changeChildTest
    private void initChildEvent(final TextView tv, final int position, final int position2, final FlowGroupView flowChildView, final TextView tv_price, final TextView tv_kucun, final TextView mTvType, TextView mTvCount, ImageView im_product) {
        // Tapping an unselected option resets the spec's options, marks this one, and makes its ID
        // the new prodspecsecondID. The popup heading, price and stock and the screen's spec label
        // then show it; the label puts the spec name and the option name with a space between.
        tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if (!SpecificationList.get(position).getProdspecSecond().get(position2).isCurrect()) {
                    ResetChild(flowChildView, position);
                    SpecificationList.get(position).getProdspecSecond().get(position2).setCurrect(true);
                    prodspecsecondID = SpecificationList.get(position).getProdspecSecond().get(position2).getID();
                    tv.setBackgroundResource(R.drawable.a_sh_coal03d_ffffff_ed2e38);
                    tv.setTextColor(getResources().getColor(R.color.colored2e38));
                    mTvType.setText("选择：" + SpecificationList.get(position).getSpecName() + "," + SpecificationList.get(position).getProdspecSecond().get(position2).getSpecName());
                    tv_price.setText("¥ " + SpecificationList.get(position).getProdspecSecond().get(position2).getPrice());
                    tv_kucun.setText("库存: " + SpecificationList.get(position).getProdspecSecond().get(position2).getStock());
                    txtSelectType.setText("选择规格（" + SpecificationList.get(position).getSpecName() + " " + SpecificationList.get(position).getProdspecSecond().get(position2).getSpecName() + ")");
                }
            }
        });
    }

    //清空flowChildView相应的子view
    private void clearView(FlowGroupView flowGroupView) {
        flowGroupView.removeAllViews();
    }

    //重置group全未选择
    private void ResetGroup(FlowGroupView flowView) {
        // Walks the chips by index and clears the spec at the same index, so chip i must stand for
        // spec i, as addTextView builds them.
        for (int a = 0; a < flowView.getChildCount(); a++) {
            SpecificationList.get(a).setCurrect(false);
            TextView textView = (TextView) flowView.getChildAt(a);
            textView.setTextColor(getResources().getColor(R.color.color808080));
            flowView.getChildAt(a).setBackgroundDrawable(getResources().getDrawable(R.drawable.a_sh_coal03d_ffffff_808080));
        }
    }

    //重置child全未选择
    private void ResetChild(FlowGroupView flowView, int position) {
        // Clears option a of the given spec for each chip a, so the row must hold only that spec's
        // options, in list order.
        for (int a = 0; a < flowView.getChildCount(); a++) {
            SpecificationList.get(position).getProdspecSecond().get(a).setCurrect(false);
            TextView textView = (TextView) flowView.getChildAt(a);
            textView.setTextColor(getResources().getColor(R.color.color808080));
            flowView.getChildAt(a).setBackgroundDrawable(getResources().getDrawable(R.drawable.a_sh_coal03d_ffffff_808080));

        }
    }


}
