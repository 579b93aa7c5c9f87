/*
 * Feeds an expandable list of product specifications, where each group is a product_spesification
 * and its children are the specification categories it holds. A child row shows a category title
 * and all of its content bodies joined into one HTML block. A group header shows the title in bold
 * capitals, with an arrow that follows the expanded state. Both row kinds reuse convertView when
 * one is given, so every field is set again on each call.
 */
package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.product_spesification;
import com.calnevel.welovehonda.data.product_spesification_category;
import com.calnevel.welovehonda.data.product_spesification_content;

import java.util.List;

public class ProductSpesificationListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Held by reference as passed in; group and child counts are read from it each time they are
     * asked for.
     */
    private List<product_spesification> listData;

    public ProductSpesificationListAdapter(Context _context, List<product_spesification> listData) {
        this._context = _context;
        this.listData = listData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return listData.get(groupPosition).getSpecification_category().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        product_spesification_category spesification_category = (product_spesification_category) getChild(groupPosition, childPosition);

        String key = spesification_category.getTitle();
        String value = "";

        List<product_spesification_content> spesification_content = spesification_category.getSpecification_content();
        // Bodies are joined with a blank-line break between them and none after the last: bodies
        // "A", "B" and "C" give "A<br><br>B<br><br>C". A null or empty content list leaves value
        // empty.
        if (spesification_content != null && spesification_category.getSpecification_content().size()>0) {
            for (int i = 0; i < spesification_category.getSpecification_content().size(); i++) {
                value += spesification_category.getSpecification_content().get(i).getBody();
                if (i<spesification_category.getSpecification_content().size()-1) {
                    value += "<br><br>";
                }
            }
        }

        // A view is inflated only when none is offered for reuse; a recycled row works because
        // both text fields are overwritten below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_spesification, null);
        }

        TextView txtKey = (TextView) convertView.findViewById(R.id.tkey);
        // Key and value both go through Html.fromHtml, so the <br> separators show as line breaks
        // and any markup in titles is rendered.
        txtKey.setText(Html.fromHtml(key));

        TextView txtValue = (TextView) convertView.findViewById(R.id.tval);
        txtValue.setText(Html.fromHtml(value));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the number of categories in the group, so it matches the indexes that
        // getChild accepts.
        return listData.get(groupPosition).getSpecification_category().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        product_spesification ps = (product_spesification) getGroup(groupPosition);
        String title = ps.getTitle();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_spesification_group, null);
        }

        ImageView imgarrow = (ImageView) convertView.findViewById(R.id.imgarrow);
        // The arrow points up for an open group and down for a closed one, and it is set on every
        // call because a recycled header may carry either image.
        if (isExpanded) {
            imgarrow.setImageResource(R.drawable.arrow_up_uf);
        } else {
            imgarrow.setImageResource(R.drawable.arrow_down_uf);
        }

        TextView txtValue = (TextView) convertView.findViewById(R.id.tval);
        txtValue.setTypeface(null, Typeface.BOLD);
        // Underscores become spaces and the text is uppercased, so "engine_type" shows as "ENGINE
        // TYPE".
        txtValue.setText(title.replace("_", " ").toUpperCase());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // false tells the list that ids are only positions and may not refer to the same item
        // after the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks.
        return true;
    }


}
