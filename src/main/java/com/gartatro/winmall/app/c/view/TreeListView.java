/*
 * Shows a three-level category tree as an expandable list: top-level TreeNode entries are groups,
 * their children are child rows, and each child's own children are drawn as extra text rows inside
 * that child row's container, visible only while the child is open. Clicks on any level build a
 * TreeTag of (group, child, third, open flag), with -1 for unused levels, and pass it to the
 * adapter's setTreeTag. That method clears the selected flags named by the previous tag, sets
 * those named by the new one and redraws. The view and its inner adapter share the list, the last
 * applied tag and the listener. setTreeList must run before any click or setDefIndex, because it
 * creates the adapter.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.c.bean.TreeTag;

import java.util.List;

/**
 * 商城分类自定义控件
 *
 */
public class TreeListView extends ExpandableListView{
    /**
     * Optional; each notification checks it for null first.
     */
    private OnTreeItemClickListener onTreeItemClickListener;
    /**
     * Shared with the inner adapter, which reads this field at every bind instead of keeping its
     * own reference, so a new list only needs a notify.
     */
    private List<TreeNode> treeList;
    private boolean noFirst = true;
    private Context context;
    /**
     * The last applied selection of this TreeListView; constructing its TreeAdapter resets it to
     * the empty tag.
     */
    private TreeTag TREE_TAG;
    /**
     * Created by the first setTreeList and null until then.
     */
    private TreeAdapter adapter;

    /**
     * Positions are zero-based indexes into the list and its nested children lists.
     */
    public interface OnTreeItemClickListener {
        void onGroupClick(int first);

        void onChildClick(int first, int second);

        void onThirdClick(int first, int second, int third);
    }

    /**
     * The other two constructors delegate here, so the group click listener is installed however
     * the view is built.
     */
    public TreeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListener();
    }

    public void setOnTreeItemClickListener(OnTreeItemClickListener onTreeItemClickListener) {
        this.onTreeItemClickListener = onTreeItemClickListener;
    }

    /**
     * Only the first call creates the adapter. Later calls clear the selection tags and notify,
     * because the adapter reads the treeList field directly.
     */
    public void setTreeList(List<TreeNode> treeList) {
        this.treeList = treeList;
        if (adapter == null) {
            adapter = new TreeAdapter(context);
            setAdapter(adapter);
        } else {
            // A new list may have a different shape. Both the applied tag and the third-level
            // highlight tag are reset to "nothing selected", so the next setTreeTag does not undo
            // old positions in the new list.
            TREE_TAG = new TreeTag(-1, -1, -1, false);
            adapter.threeTag = TREE_TAG;
            adapter.notifyDataSetChanged();
        }
    }

    public void setTreeList(List<TreeNode> treeList, boolean noFirst) {
        this.noFirst = noFirst;
        setTreeList(treeList);
    }

    public List<TreeNode> getTreeList() {
        return treeList;
    }

    /**
     * Returns null before the first setTreeList.
     */
    public TreeAdapter getTreeAdapter(){
        if (adapter != null){
            return adapter;
        }
        return null;
    }

    public TreeListView(Context context) {
        this(context, null);
    }

    public TreeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initListener() {
        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group click uses -1 for the child and third levels, so only the group ends up
                // marked selected.
                TreeTag treeTag = new TreeTag(groupPosition, -1, -1, false);
                adapter.setTreeTag(treeTag);
                if (onTreeItemClickListener != null)
                    onTreeItemClickListener.onGroupClick(groupPosition);
                // Returning false lets ExpandableListView still expand or collapse the group after
                // the selection is updated.
                return false;
            }
        });
    }

    /**
     * Marks a group as selected without expanding it or notifying the listener. The adapter must
     * already exist, so call this after setTreeList with a valid group position.
     */
    public void setDefIndex(int index){
        TreeTag treeTag = new TreeTag(index, -1, -1, false);
        adapter.setTreeTag(treeTag);
    }

    public class TreeAdapter extends BaseExpandableListAdapter{
        private Context context;
        private int defItem;
        /**
         * Decides which third-level row is highlighted. getChildView compares it field by field
         * instead of reading the nodes' selected flags.
         */
        private TreeTag threeTag;

        public TreeAdapter(Context context) {
            this.context = context;
            // Resets this view's selection.
            TREE_TAG = new TreeTag(-1, -1, -1, false);
            threeTag = new TreeTag(-1, -1, -1, false);
        }

        @Override
        public int getGroupCount() {
            // A null list shows no groups instead of failing.
            if (treeList == null) return 0;
            return treeList.size();
        }

        public void setDefSelect(int position) {
            defItem = position;
            notifyDataSetChanged();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Expects each node to return a non-null children list; an empty list gives a group
            // with no child rows.
            return treeList.get(groupPosition).getChildren().size();
        }

        @Override
        public TreeNode getGroup(int groupPosition) {
            return treeList.get(groupPosition);
        }

        @Override
        public TreeNode.ChildrenBean getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition).getChildren().get(childPosition);
        }

        public TreeNode.ChildrenBean getThird(int groupPosition, int childPosition, int thirdPosition) {
            return getChild(groupPosition, childPosition).getChildren().get(thirdPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positions, so they are unique only within their level.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ParentHolder holder;
            // A recycled row already carries its holder in the tag, so findViewById runs only once
            // per inflated view.
            if (convertView == null) {
                holder = new ParentHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_parent, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ParentHolder) convertView.getTag();
            }

            TreeNode par = treeList.get(groupPosition);
            holder.textView.setText(par.getClassifyName());
            // checkCurrentStatus flags only the deepest selected level, so a group is highlighted
            // only when the group itself was chosen, not one of its children.
            if (par.isSelected()) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_highlight));
                holder.textView.setBackgroundResource(R.color.white);
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                holder.textView.setBackgroundResource(R.drawable.tree_parent_selector);
            }
            holder.textView.setCompoundDrawables(null, null, null, null);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_child, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            TreeNode par = getGroup(groupPosition);
            List<TreeNode.ChildrenBean> childs = par.getChildren();
            final TreeNode.ChildrenBean seco = childs.get(childPosition);
            final List<TreeNode.ChildrenBean> children = seco.getChildren();
            holder.textView.setText(seco.getClassifyName());
            if (seco.isSelected()) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_highlight));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_gray));
            }
            // The icon depends on two flags: open chooses the expanded or normal drawable, and
            // selected chooses the highlighted variant, giving four drawables. setBounds is needed
            // because setCompoundDrawables draws nothing without bounds.
            if (!seco.isOpen()) {
                holder.ll_root.setVisibility(View.GONE);
                if (seco.isSelected()) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_child_normal_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_child_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.textView.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                holder.ll_root.setVisibility(View.VISIBLE);
                if (seco.isSelected()) {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_child_expanded_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_child_expanded);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.textView.setCompoundDrawables(null, null, drawable, null);
                }
            }
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open flag is toggled before the tag is built, so the tag carries the new
                    // state. For example, clicking closed child 1 of group 0 gives (0, 1, -1,
                    // true), and checkCurrentStatus writes that flag back onto the node.
                    if (seco.isOpen()) seco.setOpen(false);
                    else seco.setOpen(true);
                    TreeTag tTag = new TreeTag(groupPosition, childPosition, -1, seco.isOpen());
                    setTreeTag(tTag);
                    if (onTreeItemClickListener != null) onTreeItemClickListener.onChildClick(groupPosition, childPosition);
                }
            });
            // The container may be a recycled view holding another child's rows. It is emptied,
            // and the third-level rows are inflated again on every bind.
            holder.ll_root.removeAllViews();
            for (int i = 0; i < children.size(); i++) {
                View threeView = View.inflate(context, R.layout.item_tree_third, null);
                TextView textView = (TextView) threeView.findViewById(R.id.textView);
                textView.setText(children.get(i).getClassifyName());
                // A row is highlighted only when all four fields match, including the open flag.
                // For example, threeTag (0, 1, 2, true) highlights the third row, index 2, of
                // child 1 in group 0 only while that child is open.
                if (threeTag.first == groupPosition && threeTag.secondFlag == seco.isOpen() && threeTag.second == childPosition && threeTag.third == i) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_highlight));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                }
                holder.ll_root.addView(threeView);
                final int finalI = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeTag tTag = new TreeTag(groupPosition, childPosition, finalI, seco.isOpen());
                        // Assigned here as well, so the highlight tag changes even when setTreeTag
                        // ignores a tag equal to the one already applied.
                        threeTag = tTag;
                        setTreeTag(tTag);
                    }
                });
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * The previous tag is undone before the new one is applied, so when both name the same
         * node the new state wins. A tag equal to TREE_TAG changes nothing and causes no redraw.
         */
        public void setTreeTag(TreeTag tTag) {
            if (!TREE_TAG.equals(tTag)) {
                resetPrevStatus(TREE_TAG);
                checkCurrentStatus(tTag);
                threeTag = tTag;
                notifyDataSetChanged();
                TREE_TAG = tTag;
            }
        }

        /**
         * Marks only the deepest level the tag names. The group is selected, then deselected if a
         * child is named, and the child is handled the same way if a third item is named. A level
         * whose list is empty is skipped, so that level's parent stays selected. Indexes are not
         * range-checked.
         */
        private void checkCurrentStatus(TreeTag tTag) {
            if (tTag.first != -1) {
                TreeNode parent = treeList.get(tTag.first);
                parent.setSelected(true);

                if (tTag.second != -1 && parent.getChildren().size() != 0) {
                    parent.setSelected(false);
                    TreeNode.ChildrenBean child = parent.getChildren().get(tTag.second);
                    child.setSelected(true);
                    // The child's open state follows the tag, so the state toggled by a click is
                    // applied again after resetPrevStatus.
                    child.setOpen(tTag.secondFlag);

                    if (tTag.third != -1 && child.getChildren().size() != 0) {
                        child.setSelected(false);
                        TreeNode.ChildrenBean three = child.getChildren().get(tTag.third);
                        three.setSelected(true);
                    }
                }
            }
        }

        /**
         * 重置之前的选中状态
         */
        private void resetPrevStatus(TreeTag tTag) {
            // Clears the selected flag on every level the old tag names, not only the deepest one.
            // It also sets that child's open state back to the flag stored in the old tag.
            if (tTag.first != -1) {
                TreeNode parent = treeList.get(tTag.first);
                parent.setSelected(false);

                if (tTag.second != -1 && parent.getChildren().size() != 0) {
                    TreeNode.ChildrenBean child = parent.getChildren().get(tTag.second);
                    child.setSelected(false);
                    child.setOpen(tTag.secondFlag);

                    if (tTag.third != -1 && child.getChildren().size() != 0) {
                        TreeNode.ChildrenBean three = child.getChildren().get(tTag.third);
                        three.setSelected(false);
                    }
                }
            }
        }

        private class ParentHolder{
            public TextView textView;
        }

        private class ChildHolder{
            public TextView textView;
            public LinearLayout ll_root;
        }
    }
}
