package com.calnevel.welovehonda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnevel.welovehonda.R;

import java.util.List;

/**
 * Builds a menu grid from MenuItem entries, each showing a label and an icon taken from a drawable
 * resource. Clicking an icon passes that MenuItem to the ImageClicklistener supplied to the
 * four-argument constructor, so the caller handles the click. Each getView inflates a new
 * item_main cell.
 */
public class ImageGridAdapter extends ArrayAdapter<ImageGridAdapter.MenuItem> {
    Context ctx;

    ImageClicklistener listener;

    /**
     * Starts with no items; ctx and listener stay null with this constructor.
     */
    public ImageGridAdapter(Context context, int resource) {
        super(context, resource);
    }

    public ImageGridAdapter(Context context, int resource, List<MenuItem> items, ImageClicklistener listen) {
        super(context, resource, items);
        ctx = context;
        listener = listen;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view1 = inflater.inflate(R.layout.item_main, null);
        // The item is final so the anonymous click listener can capture the entry for this
        // position.
        final MenuItem p = getItem(position);
        if (p != null) {
            TextView tt1 = (TextView) view1.findViewById(R.id.tname);
            tt1.setText(p.getMenuname());
            ImageView t1 = (ImageView) view1.findViewById(R.id.img);
            // resid is a drawable resource id that is set directly, with no image-loading library.
            t1.setImageResource(p.resid);
            t1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the whole MenuItem, so the caller can branch on its
                    // menuid.
                    listener.onItemClick(p);
                }
            });
        }
        return view1;
    }

    public interface ImageClicklistener {
        void onItemClick(MenuItem item);
    }

    /**
     * Holds one menu entry: an id for the caller, a drawable resource id and the label shown under
     * the icon.
     */
    public static class MenuItem {
        public int menuid;
        public int resid;
        public String menuname;

        public int getMenuid() {
            return menuid;
        }

        public void setMenuid(int menuid) {
            this.menuid = menuid;
        }

        public int getResid() {
            return resid;
        }

        public void setResid(int resid) {
            this.resid = resid;
        }

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }

        public MenuItem(int menuid, int resid, String menuname) {
            this.menuid = menuid;
            this.resid = resid;
            this.menuname = menuname;
        }
    }
}
