/*
 * Grid adapter for a share panel. The constructor builds a fixed list of GRID_COUNT cells and
 * fills the first cells with a label and an icon from the parallel mText and mImage arrays.
 * getView inflates a cell, or reuses a recycled one, and shows that item's icon and label. The
 * SHARE_* constants are integer codes for share targets.
 */
package com.telrolin.telrolin.babysay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolin.telrolin.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter {
    /**
     * One grid cell: image is a drawable resource id and text is its label.
     */
    public class Item {
        public int image;
        public String text;
        public int index;
    }

    private Context mContext;
    private List<Item> mItems = new ArrayList<Item>();
    public String[] mText;
    public int[] mImage;
    public int[] indexes;
    // number of grid cells
    private int GRID_COUNT = 8;

    public static final int SHARE_FEED = 100;

    // 调用微信分享给朋友
    public static final int SHARE_FRIEND = 101;

    // 调用微信分享给朋友圈
    public static final int SHARE_WECHAT_ZONE = 102;

    public static final int SHARE_WECHAT_FRIEND = 103;

    // 分享到qzone
    public static final int SHARE_QZONE = 104;

    public static final int SHARE_QQ_FRIEND = 105;

    // 分享到微博
    public static final int SHARE_WEIBO = 106;

    public GridAdapter(Context context) {
        mText = new String[]{"朋友圈","微信好友", "QQ空间", "QQ好友","微博"};
        mImage = new int[]{R.drawable.bbs_share_wechat_friend, R.drawable.bbs_share_wechat, R.drawable.bbs_share_qzon, R.drawable.bbs_share_qq_friend, R.drawable.bbs_share_weibo};
        indexes = new int[]{SHARE_FRIEND,SHARE_WECHAT_ZONE ,  SHARE_WECHAT_FRIEND , SHARE_QZONE, SHARE_QQ_FRIEND, SHARE_WEIBO};
        // mText and mImage are read by the same index, so they must keep the same length and
        // matching order; the i < mText.length check covers both arrays.
        for (int i = 0; i < GRID_COUNT; ++i) {
            Item item = new Item();
            if (i < mText.length) {
                item.text = mText[i];
                item.image = mImage[i];
            }
            mItems.add(item);
        }

        mContext = context;
    }

    @Override
    public int getCount() {
        // Either branch yields the list size, which is GRID_COUNT after the constructor.
        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one in. Otherwise it inflates the cell
        // without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.bbs_item_share, null);
        }
        ImageView iv = convertView.findViewById(R.id.img_menu_icon);
        TextView tv = convertView.findViewById(R.id.tv_menu_name);
        Item item = (Item) getItem(position);
        iv.setImageResource(item.image);
        tv.setText(item.text);
        return convertView;
    }
}
