/*
 * Adapts a shopping cart for an expandable list: each group is a NewCartMallGoodsBean shown as a
 * shop row, and its children are the CartsBean.GoodsList items returned by that group's
 * getTheList(). Group rows show the shop name and a checkbox, reuse recycled views through
 * ViewHolder, and open OneShopActivity with the group's id when the name is tapped. Child rows are
 * inflated on every call and show name, check state, price, quantity and image, with the quantity
 * counter's ceiling set by initCounterView. Checkbox taps go to listeners set through the setters,
 * so those listeners must be set before the user can tap a row.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.yihui.bean.NewCartMallGoodsBean;
import com.gartatro.winmall.app.yihui.callback.OnClickAddCloseListenter;
import com.gartatro.winmall.app.yihui.callback.OnClickDeleteListenter;
import com.gartatro.winmall.app.yihui.callback.OnClickListenterModel;
import com.gartatro.winmall.app.yihui.callback.OnViewItemClickListener;
import com.gartatro.winmall.app.yihui.ui.activity.OneShopActivity;

import java.util.List;

public class YiHuiCartListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list reference passed to the constructor is kept as given, and every count and row reads
     * it at call time.
     */
    private List<NewCartMallGoodsBean> list;
    private ListView listView;
    private OnViewItemClickListener mOnItemClickListener = null;
    private OnClickListenterModel onClickListenterModel = null;
    private OnClickDeleteListenter onClickDeleteListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;

    public YiHuiCartListAdapter(Context context, ListView listView, List<NewCartMallGoodsBean> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // Returns 0 for a null or empty list, so an adapter built before data arrives shows
        // nothing.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the outer list is checked; each group's getTheList() must return a non-null list,
        // and groupPosition must be in range.
        return list != null && list.size() > 0 ? list.get(groupPosition).getTheList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTheList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are always 0 and hasStableIds is false, so the list view cannot tell
        // rows apart by id.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_group_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled convertView keeps whatever the last
        // group left on it; only the first group hides its top bar.
        if (groupPosition == 0) {
            viewHolder.textTopBar.setVisibility(View.GONE);
        } else {
            viewHolder.textTopBar.setVisibility(View.VISIBLE);
        }
        final NewCartMallGoodsBean dataBean= (NewCartMallGoodsBean) getGroup(groupPosition);
        viewHolder.textView.setText(dataBean.getTheName());
        // A final copy of the holder is needed so the anonymous listener below can read the
        // checkbox.
        final ViewHolder holder=viewHolder;
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked() here is the new
                // state.
                mOnItemClickListener.onItemClick(holder.checkBox.isChecked(),v,groupPosition);
            }
        });
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with an empty string turns the group's id into the String that
                // OneShopActivity.start takes.
                OneShopActivity.start(context,""+dataBean.getTheId());
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView textView;
        CheckBox checkBox;
        TextView textTopBar;
        public ViewHolder(View view){
            this.textView=(TextView)view.findViewById(R.id.shop_name);
            this.checkBox=(CheckBox) view.findViewById(R.id.check_box);
            this.textTopBar=(TextView)view.findViewById(R.id.item_group_topbar);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child views are never recycled: a new layout and ViewHolder1 are made on every call, and
        // convertView is ignored.
        View view= LayoutInflater.from(context).inflate(R.layout.cart_list_child_item,null);
        final ViewHolder1 viewHolder1=new ViewHolder1(view,groupPosition,position);
        CartsBean.GoodsList bean= list.get(groupPosition).getTheList().get(position);
        //商品名称
        viewHolder1.textView.setText(bean.getGoodsName());
        //checkbox 是否选中
        viewHolder1.checkBox.setChecked(bean.isCheck());
        //商品价格
        viewHolder1.tvMoney.setText("¥ "+bean.getGoodsPrice());
        //商品数量
        viewHolder1.btnNum.setText(""+bean.getBuyNum());
        //处理counterview最大值问题
        initCounterView(bean,viewHolder1.counterView);
        //商品图片
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), viewHolder1.zqRoundOvalImageView, 0, 0, 0);

        viewHolder1.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenterModel.onItemClick(viewHolder1.checkBox.isChecked(),v,groupPosition,position);
            }
        });
        return view;
    }

    /**
     * 处理上限：取库存数、限购数（如果含有限购数）与999中的最小值；预售商品不受库存限制
     */
    private void initCounterView(CartsBean.GoodsList bean, CounterView counterView) {
        // A goods item counts as presale only when getIsProdPresell() is exactly "0"; a null value
        // or any other string means normal stock rules apply.
        boolean isPre = (bean.getIsProdPresell() != null) && ("0".equals(bean.getIsProdPresell()));//是否预售商品
        // The limit applies only when getLimitBuy() is non-zero; a limit of 0 means no purchase
        // limit.
        boolean isLimit = !TextUtils.isEmpty(String.valueOf(bean.getLimitBuy())) && bean.getLimitBuy() != 0;//是否限购
        if (isPre) {
            if (isLimit) {
                // Presale items ignore stock, so a limit of 20 gives a ceiling of 20, and a limit
                // of 5000 is clamped to 999.
                counterView.setMax(Math.min(bean.getLimitBuy(), 999));
            } else {
                counterView.setMax(999);
            }
        } else {
            if (isLimit) {
                // Takes the smallest of limit, stock and 999: for a limit of 5 and a stock of 3,
                // the ceiling is min(5, min(3, 999)) = 3. The stock string must parse as an
                // integer, or parseInt throws NumberFormatException.
                counterView.setMax(Math.min(bean.getLimitBuy(), Math.min(Integer.parseInt(bean.getStock()), 999)));
            } else {
                // A stock of 0 is raised to a ceiling of 1 and a stock of 1500 is clamped to 999;
                // a stock of 40 gives 40.
                counterView.setMax(Math.min(Integer.parseInt(bean.getStock()) == 0 ? 1 : Integer.parseInt(bean.getStock()), 999));
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so the list can deliver child clicks.
        return true;
    }

    /**
     * 主标题的点击接口
     */
    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives child checkbox taps together with their group and child positions.
     */
    public void setOnClickListenterModel(OnClickListenterModel listenter) {
        this.onClickListenterModel = listenter;
    }

    public void setOnClickDeleteListenter(OnClickDeleteListenter listener) {
        this.onClickDeleteListenter = listener;
    }

    /**
     * 设置加减按钮的回调方法
     */
    public void setOnClickAddCloseListenter(OnClickAddCloseListenter listenter) {
        onClickAddCloseListenter = listenter;
    }
    /**
     * Holds the widgets of one child row, found in cart_list_child_item, along with the group and
     * child positions that row was built for.
     */
    class ViewHolder1 implements View.OnClickListener{
        private ImageView zqRoundOvalImageView;
        private AutoSplitTextView textView;
        private CheckBox checkBox;
        private TextView tvMoney;
        private CounterView counterView;
        private TextView btnNum;
        private int groupPosition;
        private int position;

        public ViewHolder1(View view,int groupPosition,int position){
            this.groupPosition=groupPosition;
            this.position=position;
            this.zqRoundOvalImageView=(ImageView)view.findViewById(R.id.item_cart_goodsImg);
            this.textView=(AutoSplitTextView)view.findViewById(R.id.item_cart_goodsName);
            this.checkBox=(CheckBox) view.findViewById(R.id.item_cart_checkTag);
            this.counterView=(CounterView) view.findViewById(R.id.item_cart_counterView);
            this.tvMoney=(TextView)view.findViewById(R.id.item_cart_goodsPrice);
            this.btnNum=(TextView)view.findViewById(R.id.tv_num);
        }
        @Override
        public void onClick(View v) {
                switch (v.getId()){

                }
        }

    }
}
