/*
 * Backs a two-level expandable cart list in which each group is an entry of the list and its
 * children are that entry's nested product list. Group and child rows reuse inflated views through
 * holder objects kept in the view tag. Each bind then paints check icons, names, specs, price and
 * count from the beans. Taps on the check icons and on the minus and plus areas are not applied
 * here. They go to the AllEvent listener set through setAllEvent, which has to change the beans
 * and refresh the list for anything on screen to change.
 */
package com.obmelio.jimeijia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmelio.jimeijia.R;
import com.obmelio.jimeijia.bean.GetShopCarListBean;

import java.util.List;

public class ShopCarAdapter extends BaseExpandableListAdapter {
    private boolean isSet;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor keeps the caller's list by reference, and group and child positions index
     * straight into it and its nested lists, so bean edits made by the listener show after a
     * refresh.
     */
    private List<GetShopCarListBean.ResultBean.OneListBean> list;

    public ShopCarAdapter(Context context, List<GetShopCarListBean.ResultBean.OneListBean> list, boolean isSet) {
        super();
        this.context = context;
        this.list = list;
        this.isSet = isSet;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the new mode and calls notifyDataSetChanged so every visible row is bound again.
     */
    public void changeType(boolean isSet) {
        this.isSet = isSet;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from each group's nested list, so groups can hold different
        // numbers of products.
        return list.get(groupPosition).getTwoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTwoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the plain positions: group 2 has id 2, and child 0 has id 0 in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views are looked up once, then the holder is stored as
        // the tag so later binds of a recycled row skip findViewById.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_shopcar_group, null);
            groupHolder.im_group_select = (ImageView) convertView.findViewById(R.id.im_group_select);
            groupHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            groupHolder.divider_view = convertView.findViewById(R.id.divider_view);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Group数据
        GetShopCarListBean.ResultBean.OneListBean entity = list.get(groupPosition);
        // The icon reflects only the bean's group flag; changing that flag without a refresh
        // leaves the old icon on screen.
        groupHolder.im_group_select.setImageResource(entity.isOne_check() ? R.mipmap.selected : R.mipmap.not_selected);
        groupHolder.tv_group_name.setText(entity.getOname());
        // The divider is hidden for the first group only, so the list starts without a separator
        // line.
        groupHolder.divider_view.setVisibility((groupPosition == 0) ? View.GONE : View.VISIBLE);
        // 设置事件传递
        groupHolder.im_group_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allEvent != null) {
                    // Passes the group's current check state, as the child rows do.
                    allEvent.setGroupSelect(groupPosition, list.get(groupPosition).isOne_check());
                }
            }
        });
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycling as the group row, using the child holder.
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_shopcar_child, null);
            childHolder.im_item_select = (ImageView) convertView.findViewById(R.id.im_item_select);
            childHolder.im_product_image = (ImageView) convertView.findViewById(R.id.im_product_image);
            childHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            childHolder.tv_product_type = (TextView) convertView.findViewById(R.id.tv_product_type);
            childHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            childHolder.Re_sub = (RelativeLayout) convertView.findViewById(R.id.Re_sub);
            childHolder.tv_product_count = (TextView) convertView.findViewById(R.id.tv_product_count);
            childHolder.Re_add = (RelativeLayout) convertView.findViewById(R.id.Re_add);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        GetShopCarListBean.ResultBean.OneListBean.TwoListBean entity = list.get(groupPosition).getTwoList().get(childPosition);
        childHolder.im_item_select.setImageResource(entity.isTwo_check() ? R.mipmap.selected : R.mipmap.not_selected);
        // Glide loads the image into the row's image view, and on a recycled row the new request
        // replaces the earlier one for that view.
        Glide.with(context).load(entity.getImage()).into(childHolder.im_product_image);
        childHolder.tv_product_name.setText(entity.getName());
        // Joins the two spec values with a comma, or shows the first alone when the second is
        // empty: "Red" and "XL" give "Red,XL", while "Red" and "" give "Red".
        childHolder.tv_product_type.setText(entity.getProductSpecFirst() + (TextUtils.isEmpty(entity.getProductSpecSecond()) ? "" : "," + entity.getProductSpecSecond()));

        childHolder.tv_price.setText("¥" + entity.getPrice());
        // Appending an empty string turns the count into text before it reaches setText.
        childHolder.tv_product_count.setText(entity.getCount() + "");
        // The check flag is read from the list at click time rather than from the value painted at
        // bind time.
        childHolder.im_item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allEvent != null) {
                    allEvent.setChildSelect(groupPosition, childPosition, list.get(groupPosition).getTwoList().get(childPosition).isTwo_check());
                }
            }
        });
        // 减少
        childHolder.Re_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allEvent != null) {
                    allEvent.setCountChange(1, groupPosition, childPosition);
                }
            }
        });
        // 增加
        childHolder.Re_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allEvent != null) {
                    allEvent.setCountChange(2, groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 判断是否所有组都已选中
    private boolean isAllSelected(List<GetShopCarListBean.ResultBean.OneListBean> list) {
        // Returns false at the first unchecked group, and an empty list gives true.
        boolean allSelected = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isOne_check()) {
                allSelected = false;
                return allSelected;
            }
        }
        return allSelected;
    }

    /**
     * Null until setAllEvent is called; every click handler checks it, so taps made before then do
     * nothing.
     */
    public AllEvent allEvent;

    /**
     * Holds the group row's views so they are looked up only once per inflated row.
     */
    private final class GroupHolder {
        private ImageView im_group_select;
        private TextView tv_group_name;
        private View divider_view;
    }

    /**
     * Holds the child row's views, the check icon, image, texts and the minus and plus areas, for
     * reuse by recycled rows.
     */
    private final class ChildHolder {
        private ImageView im_item_select;
        private ImageView im_product_image;
        private TextView tv_product_name;
        private TextView tv_product_type;
        private TextView tv_price;
        private RelativeLayout Re_sub;
        private TextView tv_product_count;
        private RelativeLayout Re_add;
    }

    /**
     * 选择接口
     */
    public interface AllEvent {

        /**
         * Group选择
         * @param groupPosition
         * @param isSelect
         */
        public void setGroupSelect(int groupPosition, boolean isSelect);


        /**
         * Child选择
         */
        public void setChildSelect(int groupPosition, int childPosition, boolean isSelect);


        /**
         * 加减编辑
         * @param type  1 减 2 加
         */
        public void setCountChange(int type, int groupPosition, int childPosition);


    }

    /**
     * Replaces any earlier listener; rows already on screen use the new one, because their
     * handlers read the field when clicked.
     */
    public void setAllEvent(ShopCarAdapter.AllEvent allEvent) {
        this.allEvent = allEvent;
    }

}
