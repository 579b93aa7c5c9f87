/*
 * Builds a product detail page from a product's variants. The first variant fills the main image,
 * the price lines, the description and the title, and a row of round colour swatches lets the user
 * pick another variant. When the product has colour types, setupColorType draws one chip per type
 * and setupVariant rebuilds the swatch row with only the variants of the chosen type. The arrow
 * images step through the swatch row with wrap-around, the share icon sends the shown image as a
 * JPEG, and tapping the image opens it in a dialog. All these handlers share selectedvariant,
 * selectedcolortype and currentImage.
 */
package com.calnevel.welovehonda.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.calnevel.welovehonda.R;
import com.calnevel.welovehonda.data.product;
import com.calnevel.welovehonda.data.product_price;
import com.calnevel.welovehonda.data.product_variant;
import com.calnevel.welovehonda.util.CanScrollViewPager;
import com.calnevel.welovehonda.util.DialogUtil;
import com.calnevel.welovehonda.util.function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows one product: a main image, its price lines, a description and title, a row of colour
 * swatches and, when the product has colour types, a row of type chips above it. Instantiate sets
 * the state in plain fields and in the arguments Bundle, from which a re-created page reads it.
 */
public class ProductDetailFragment extends Fragment implements BaseFragmentInterface {
    /**
     * Set only by Instantiate; onCreateView does not read it back from the arguments, so getTitle
     * returns whatever Instantiate stored.
     */
    String TITLE = "";
    boolean isblack = false;
    Activity ctx;
    Unbinder unbinder;

    @BindView(R.id.container)
    CanScrollViewPager container;

    /**
     * Requires a non-null product and a ctx that is an Activity: the title read and the cast below
     * throw otherwise. The product goes into the Bundle through putSerializable, so product must
     * be Serializable.
     */
    public static ProductDetailFragment Instantiate(Context ctx, boolean isblack, product mproduct) {
        ProductDetailFragment f = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("black", isblack);
        args.putSerializable("product", mproduct);
        f.setArguments(args);

        // These field copies are overwritten in onCreateView from the arguments and getActivity(),
        // so only TITLE depends on them once the view exists.
        f.isblack = isblack;
        f.TITLE = mproduct.getTitle();
        f.mProduct = mproduct;
        f.ctx = ((Activity) ctx);
        return f;
    }

    @BindView(R.id.tprice)
    TextView tprice;

    @BindView(R.id.tpricedetail)
    TextView tpricedetail;

    @BindView(R.id.llvariant)
    LinearLayout llvariant;

    @BindView(R.id.tcolor)
    TextView tcolor;

    @BindView(R.id.llcolor)
    LinearLayout llcolor;

    @BindView(R.id.imgshare)
    ImageView imgshare;

    @BindView(R.id.imgleft)
    ImageView imgleft;

    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.img)
    ImageView img;

    product mProduct;
    /**
     * URL of the image last loaded into img by any selection path; the img click handler opens it
     * in a dialog.
     */
    String currentImage = "";

    /**
     * Index into getColor_type_product() of the highlighted chip; setupColorType compares each
     * chip's index against it.
     */
    int selectedcolortype = 0;
    /**
     * Position of the current swatch among llcolor's children, not an index into the variant list.
     * The swatch's view id maps it back to a variant.
     */
    int selectedvariant = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reading from the arguments lets a fragment re-created by the system get its state back
        // without Instantiate.
        isblack = getArguments().getBoolean("black");
        mProduct = (product) getArguments().getSerializable("product");
        ctx = getActivity();
        View view = null;
        // The flag only chooses between two layouts; both must contain every id the ViewBinder
        // requires, or binding fails.
        if(isblack){
            view = inflater.inflate(R.layout.fragment_product_black, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_product, container, false);
        }
        unbinder = ButterKnife.bind(this, view);

        // With no product or no variants, the bound views keep their layout content and the share
        // icon gets no listener. The arrow and image listeners below are still attached.
        if(mProduct != null && mProduct.getVariant_product() != null && mProduct.getVariant_product().size() > 0){
            product_variant pvt = mProduct.getVariant_product().get(0);
            Glide.with(ctx).load(pvt.getImage()).into(img);
            currentImage = pvt.getImage();

            // Builds one line per price, each ending in a newline. For example, two prices
            // labelled A and B give "Harga A : <rupiah A>\n" followed by "Harga B : <rupiah B>\n".
            String tmp ="";
            for(product_price pprice : pvt.getPrice()){
                tmp += "Harga "+pprice.getLabel() +" : "+ function.formatRupiah(pprice.getPrice())+"\n";
            }
            tprice.setText(tmp);
            tpricedetail.setText(pvt.getDescription());
            tcolor.setText(pvt.getTitle());

            // Without colour types, every variant gets a swatch, and swatch position equals
            // variant index.
            if (mProduct.getColor_type_product() == null || mProduct.getColor_type_product().size() == 0) {
                llcolor.removeAllViews();
                for (int i = 0; i < mProduct.getVariant_product().size(); i++) {
                    final product_variant p = mProduct.getVariant_product().get(i);

                    final ImageView iv = new ImageView(ctx);

                    // The swatch image is loaded as a bitmap and centre-cropped, then wrapped in a
                    // circular RoundedBitmapDrawable so each colour shows as a round dot.
                    Glide.with(ctx)
                            .asBitmap()
                            .load(p.getColor())
                            .apply(RequestOptions.centerCropTransform())
                            .into(new BitmapImageViewTarget(iv) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    iv.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                    // The view id carries the variant's list index so that click and arrow
                    // handlers can fetch the variant from the view alone.
                    iv.setId(i);

                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            product_variant pvt = mProduct.getVariant_product().get(v.getId());
                            // Storing the child position keeps the arrow handlers stepping from
                            // the swatch the user last tapped.
                            selectedvariant = llcolor.indexOfChild(v);

                            Glide.with(ctx).load(pvt.getImage()).into(img);
                            currentImage = pvt.getImage();

                            String tmp = "";
                            for (product_price pprice : pvt.getPrice()) {
                                tmp += "Harga " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                            }
                            tprice.setText(tmp);
                            tpricedetail.setText(pvt.getDescription());
                            tcolor.setText(pvt.getTitle());
                        }
                    });
                    // Each swatch is a 30dp square with 5dp side margins and 10dp top and bottom
                    // margins, all converted to pixels.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(function.dp2px(ctx, 30), function.dp2px(ctx, 30));
                    llp.setMargins(function.dp2px(ctx, 5), function.dp2px(ctx, 10), function.dp2px(ctx, 5), function.dp2px(ctx, 10));
                    iv.setLayoutParams(llp);
                    llcolor.addView(iv);
                }
            }
            // setupVariant replaces whatever the first-variant block above displayed with the
            // first variant of the selected type.
            if (mProduct.getColor_type_product() != null && mProduct.getColor_type_product().size() > 0) {
                setupColorType();
                setupVariant();
            }
            imgshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty VmPolicy replaces the default one, which drops the file-URI
                        // exposure check that Uri.fromFile below would trip when the intent is
                        // launched.
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());

                        Drawable dr = img.getDrawable();
                        // The cast assumes the loaded drawable is a BitmapDrawable; any failure
                        // here or later ends in the outer catch, and nothing is shared.
                        Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();


                        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(bitmap1);
                        // Painting white first and drawing the bitmap over it turns transparent
                        // pixels white, because JPEG has no alpha channel.
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);


                        // A fixed file name, so each share overwrites the previous temporary image
                        // instead of adding new files.
                        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "welovehonda_tmp.jpeg");
                        try {
                            f.createNewFile();
                            FileOutputStream fo = new FileOutputStream(f);
                            fo.write(bytes.toByteArray());
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the file cannot be written, the method returns before the chooser
                            // opens, so no share intent is sent.
                            return;
                        }

                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                        share.putExtra(Intent.EXTRA_TEXT, mProduct.getTitle());
                        startActivity(Intent.createChooser(share, "Share Image"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        // Steps to the previous swatch and wraps to the last one at position 0. With three
        // swatches, positions go 2 → 1 → 0 → 2. If llcolor has no children, getChildAt returns
        // null and the catch absorbs the exception.
        imgleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(selectedvariant > 0) {
                        // The child's id, not selectedvariant, picks the variant, because filtered
                        // rows hold only some variants. For example, child 1 may carry variant
                        // index 2.
                        product_variant pvt = mProduct.getVariant_product().get(llcolor.getChildAt(selectedvariant - 1).getId());
                        Glide.with(ctx).load(pvt.getImage()).into(img);
                        currentImage = pvt.getImage();

                        String tmp = "";
                        for (product_price pprice : pvt.getPrice()) {
                            tmp += "Harga  " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                        }
                        tprice.setText(tmp);
                        tpricedetail.setText(pvt.getDescription());
                        tcolor.setText(pvt.getTitle());
                        selectedvariant--;
                    } else {
                        product_variant pvt = mProduct.getVariant_product().get(llcolor.getChildAt(llcolor.getChildCount() - 1).getId());
                        Glide.with(ctx).load(pvt.getImage()).into(img);
                        currentImage = pvt.getImage();

                        String tmp = "";
                        for (product_price pprice : pvt.getPrice()) {
                            tmp += "Harga  " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                        }
                        tprice.setText(tmp);
                        tpricedetail.setText(pvt.getDescription());
                        tcolor.setText(pvt.getTitle());
                        selectedvariant = llcolor.getChildCount()-1;
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        // Steps to the next swatch and wraps to position 0 after the last one. With three
        // swatches, positions go 0 → 1 → 2 → 0.
        imgright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Compared against the current child count, which setupVariant may have shrunk
                    // to the variants of one colour type.
                    if(selectedvariant < llcolor.getChildCount()-1) {
                        product_variant pvt = mProduct.getVariant_product().get(llcolor.getChildAt(selectedvariant + 1).getId());
                        Glide.with(ctx).load(pvt.getImage()).into(img);
                        currentImage = pvt.getImage();

                        String tmp = "";
                        for (product_price pprice : pvt.getPrice()) {
                            tmp += "Harga " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                        }
                        tprice.setText(tmp);
                        tpricedetail.setText(pvt.getDescription());
                        tcolor.setText(pvt.getTitle());
                        selectedvariant++;
                    } else {
                        product_variant pvt = mProduct.getVariant_product().get(llcolor.getChildAt(0).getId());
                        Glide.with(ctx).load(pvt.getImage()).into(img);
                        currentImage = pvt.getImage();

                        String tmp = "";
                        for (product_price pprice : pvt.getPrice()) {
                            tmp += "Harga " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                        }
                        tprice.setText(tmp);
                        tpricedetail.setText(pvt.getDescription());
                        tcolor.setText(pvt.getTitle());
                        selectedvariant = 0;
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        // Opens the image dialog for whatever currentImage holds, so the dialog follows the latest
        // swatch, arrow or chip selection.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DialogUtil.createImageDialog(ctx, currentImage);

                    product_variant pvt = mProduct.getVariant_product().get(llcolor.getChildAt(selectedvariant).getId());
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call on the same unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Rebuilds the chip row from scratch each time, so only the chip at selectedcolortype gets the
     * red background and all others get the gray one.
     */
    private void setupColorType(){
        llvariant.removeAllViews();

        for(int i=0; i<mProduct.getColor_type_product().size(); i++){
            TextView tv = new TextView(ctx);
            tv.setText(mProduct.getColor_type_product().get(i).getTitle());
            tv.setTextSize(getResources().getDimension(R.dimen.textcolortyesize));
            tv.setPadding(function.dp2px(ctx, 8), 0, function.dp2px(ctx, 8), 0);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(function.dp2px(ctx, 5), 0, function.dp2px(ctx, 5), 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLayoutParams(llp);
            // Chip height is four times the text-size dimension, in pixels, which keeps the chip
            // height in step with the text size resource.
            tv.setHeight((int) (getResources().getDimension(R.dimen.textcolortyesize) * 4));
            if(i==selectedcolortype){
                tv.setBackground(getResources().getDrawable(R.drawable.round_red));
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.round_gray));
                tv.setTextColor(Color.WHITE);
            }

            // The id is the colour-type index the click handler assigns to selectedcolortype.
            tv.setId(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chip that is already selected does nothing. Any other chip
                    // redraws both rows, which also resets selectedvariant through setupVariant.
                    if(selectedcolortype != v.getId()){
                        selectedcolortype = v.getId();
                        setupColorType();
                        setupVariant();
                    }
                }
            });
            llvariant.addView(tv);
        }
    }

    /**
     * Shows only the variants whose colour-type id matches the selected type, ignoring case. It
     * displays the first match and builds a swatch for each match. If none match, llcolor is left
     * empty and the previous image and texts stay on screen.
     */
    private void setupVariant(){

        // Reset because the rebuilt row starts at position 0 and old positions no longer line up
        // with its children.
        selectedvariant = 0;
        llcolor.removeAllViews();
        boolean isFirst = false;
        for(int i=0; i<mProduct.getVariant_product().size(); i++) {
                // Variants without a colour type are skipped and never get a swatch under
                // colour-type filtering.
                if(mProduct.getVariant_product().get(i).getColor_type() != null) {
                    if (mProduct.getVariant_product().get(i).getColor_type().getId().equalsIgnoreCase(mProduct.getColor_type_product().get(selectedcolortype).getId())) {

                        // Despite its name, isFirst turns true once the first match has been
                        // shown, so later matches only add swatches.
                        if(!isFirst) {
                            product_variant pvt = mProduct.getVariant_product().get(i);
                            Glide.with(ctx).load(pvt.getImage()).into(img);
                            currentImage = pvt.getImage();

                            String tmp = "";
                            for (product_price pprice : pvt.getPrice()) {
                                tmp += "Harga " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                            }
                            tprice.setText(tmp);
                            tpricedetail.setText(pvt.getDescription());
                            tcolor.setText(pvt.getTitle());
                            isFirst = true;
                        }

                        final product_variant p = mProduct.getVariant_product().get(i);

                        final ImageView iv = new ImageView(ctx);

                        Glide.with(ctx)
                                .asBitmap()
                                .load(p.getColor())
                                .apply(RequestOptions.centerCropTransform())
                                .into(new BitmapImageViewTarget(iv) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        iv.setImageDrawable(circularBitmapDrawable);
                                    }
                                });

                        // The id stays the index in the full variant list. Example: with variants
                        // A, B and C where only A and C match, the children carry ids 0 and 2.
                        iv.setId(i);

                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                product_variant pvt = mProduct.getVariant_product().get(v.getId());
                                // indexOfChild gives the filtered position; tapping C in the
                                // example above sets selectedvariant to 1 while the id still
                                // selects variant 2.
                                selectedvariant = llcolor.indexOfChild(v);

                                Glide.with(ctx).load(pvt.getImage()).into(img);
                                currentImage = pvt.getImage();

                                String tmp = "";
                                for (product_price pprice : pvt.getPrice()) {
                                    tmp += "Harga " + pprice.getLabel() + " : " + function.formatRupiah(pprice.getPrice()) + "\n";
                                }
                                tprice.setText(tmp);
                                tpricedetail.setText(pvt.getDescription());
                                tcolor.setText(pvt.getTitle());
                            }
                        });
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(function.dp2px(ctx, 30), function.dp2px(ctx, 30));
                        llp.setMargins(function.dp2px(ctx, 5), function.dp2px(ctx, 10), function.dp2px(ctx, 5), function.dp2px(ctx, 10));
                        iv.setLayoutParams(llp);
                        llcolor.addView(iv);
                    }
                }
        }

    }
}
