package com.calnevel.welovehonda.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnevel.welovehonda.data.ads;
import com.calnevel.welovehonda.data.listposko;
import com.calnevel.welovehonda.data.place;
import com.calnevel.welovehonda.data.product_accessories;
import com.calnevel.welovehonda.data.surveyquestion;

/**
 * Every dialog the screens open. Each one is built, shown at once and returned, so callers can add
 * a dismiss listener. None inflates a layout: the few views they need are made here.
 */
public class DialogUtil {

    /**
     * Answer of the login chooser: true for the community login, false for the plain login.
     */
    public interface yesnointerface {
        void onchoose(boolean yes);
    }

    /**
     * Answer of a yes/no question: true for the first (positive) button.
     */
    public interface yesnoListener {
        void onChoose(boolean yes);
    }

    /**
     * Answer to one survey question, as text (free text, or a score "1" to "5").
     */
    public interface ratingListener {
        void onRate(String value, surveyquestion question);
    }

    /**
     * Entry chosen in the product menu, numbered from 1: 1 accessories, 2 apparel, 3 dealer,
     * 4 credit application, 5 specifications, 6 main features.
     */
    public interface BloomListener {
        void onClicked(int which);
    }

    /**
     * Message (HTML allowed) with one button that closes it.
     */
    public static Dialog createAlertDialog(Context ctx, String message, String button) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setMessage(html(message))
                .setPositiveButton(button, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Forced update notice: it can only be closed with its button. The caller opens the update
     * page when it is dismissed.
     */
    public static Dialog createUpdateDialog(Context ctx) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle("Versi Baru")
                .setMessage("Versi terbaru aplikasi sudah tersedia. Silahkan perbarui aplikasi untuk melanjutkan.")
                .setCancelable(false)
                .setPositiveButton("Perbarui", null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Asks which login to use: "Ya" answers true (community login), "Tidak" false (plain login).
     * Backing out answers nothing.
     */
    public static Dialog createLoginChooserDialog(Context ctx, String message, final yesnointerface listener) {
        return createYesNoDialog(ctx, null, message, "Ya", "Tidak", listener::onchoose);
    }

    /**
     * Shows the push-messaging id saved by MainActivity ("fcmid"), with a button that copies it.
     */
    public static Dialog createFCMIDDialog(final Context ctx) {
        final String fcmid = function.getPreverence(ctx, "fcmid");
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle("FCM ID")
                .setMessage(fcmid)
                .setPositiveButton("OK", null)
                .setNeutralButton("Salin", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("FCM ID", fcmid));
                            Toast.makeText(ctx, "FCM ID disalin", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The ad's image; a tap on it or the button closes the dialog.
     */
    public static Dialog createAdsDialog(Context ctx, ads mAds) {
        ImageView img = new ImageView(ctx);
        img.setAdjustViewBounds(true);
        loadImage(ctx, mAds.getImage(), img);
        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(img)
                .setPositiveButton("Tutup", null)
                .create();
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Survey question answered with free text.
     */
    public static Dialog createRatingDescDialog(final Context ctx, final surveyquestion question, int total, int remaining, final ratingListener listener) {
        LinearLayout body = surveyBody(ctx, question);
        final EditText etanswer = new EditText(ctx);
        etanswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etanswer.setMinLines(3);
        etanswer.setHint("Tulis jawaban anda");
        body.addView(etanswer);

        final AlertDialog dialog = surveyDialog(ctx, body, total, remaining);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = etanswer.getText().toString().trim();
                if (answer.length() == 0) {
                    Toast.makeText(ctx, "Silahkan isi jawaban anda", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                listener.onRate(answer, question);
            }
        });
        return dialog;
    }

    /**
     * Survey question answered by choosing one of five levels; the answer is "1" (lowest) to
     * "5" (highest).
     */
    public static Dialog createRatingFeatureDialog(final Context ctx, final surveyquestion question, int total, int remaining, final ratingListener listener) {
        LinearLayout body = surveyBody(ctx, question);
        final RadioGroup rgoption = new RadioGroup(ctx);
        String[] options = {"Sangat Tidak Puas", "Tidak Puas", "Cukup", "Puas", "Sangat Puas"};
        for (int i = 0; i < options.length; i++) {
            RadioButton rb = new RadioButton(ctx);
            rb.setId(i + 1);
            rb.setText(options[i]);
            rgoption.addView(rb);
        }
        body.addView(rgoption);

        final AlertDialog dialog = surveyDialog(ctx, body, total, remaining);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = rgoption.getCheckedRadioButtonId();
                if (checked < 1) {
                    Toast.makeText(ctx, "Silahkan pilih jawaban anda", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                listener.onRate(String.valueOf(checked), question);
            }
        });
        return dialog;
    }

    /**
     * Survey question answered with one to five stars; the answer is the number of stars.
     */
    public static Dialog createRatingDialog(final Context ctx, final surveyquestion question, int total, int remaining, final ratingListener listener) {
        LinearLayout body = surveyBody(ctx, question);
        final RatingBar rbstar = new RatingBar(ctx);
        rbstar.setNumStars(5);
        rbstar.setMax(5);
        rbstar.setStepSize(1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rbstar.setLayoutParams(lp);
        body.addView(rbstar);

        final AlertDialog dialog = surveyDialog(ctx, body, total, remaining);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stars = (int) rbstar.getRating();
                if (stars < 1) {
                    Toast.makeText(ctx, "Silahkan beri nilai", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                listener.onRate(String.valueOf(stars), question);
            }
        });
        return dialog;
    }

    /**
     * Closing message after the survey was sent.
     */
    public static Dialog createRatingResultDialog(Context ctx, String message) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle("Terima Kasih")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Question with two buttons: the first answers true, the second false. Backing out answers
     * nothing.
     */
    public static Dialog createYesNoDialog(Context ctx, String title, String message, String yes, String no, final yesnoListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoose(true);
                    }
                })
                .setNegativeButton(no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onChoose(false);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Dealer type description: an image (when a URL is given) above the HTML text.
     */
    public static Dialog createDealerDetailDialog(Context ctx, String html, String image) {
        LinearLayout body = verticalBody(ctx);
        if (image != null && image.length() > 0) {
            body.addView(imageView(ctx, image));
        }
        body.addView(textView(ctx, html(html)));
        return showContentDialog(ctx, null, body);
    }

    public static Dialog createbloomdialog(Context ctx, boolean black, BloomListener listener) {
        return createbloomdialog(ctx, black, listener, false);
    }

    /**
     * Product menu: a list of six entries reported to the listener as 1 to 6 (see BloomListener).
     * Big-bike screens (black) get a dark dialog; for electric models the dealer entry names the
     * EV dealers.
     */
    public static Dialog createbloomdialog(Context ctx, boolean black, final BloomListener listener, boolean isEV) {
        String[] items = {
                "Aksesoris",
                "Apparel",
                isEV ? "Lokasi Dealer EV" : "Lokasi Dealer",
                "Pengajuan Kredit",
                "Spesifikasi",
                "Fitur Utama"
        };
        int theme = black ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        AlertDialog dialog = new AlertDialog.Builder(ctx, theme)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClicked(which + 1);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Hotel, restaurant or petrol station: image, price, description and who posted it, each
     * shown only when the place has it.
     */
    public static Dialog createPlaceDialog(Context ctx, place mPlace) {
        LinearLayout body = verticalBody(ctx);
        if (mPlace.getImage() != null && mPlace.getImage().length() > 0) {
            body.addView(imageView(ctx, mPlace.getImage()));
        }
        if (mPlace.getPrice() != null && mPlace.getPrice().length() > 0) {
            TextView tprice = textView(ctx, function.formatRupiah(mPlace.getPrice()));
            tprice.setTextColor(Color.parseColor("#e72230"));
            body.addView(tprice);
        }
        if (mPlace.getBody() != null && mPlace.getBody().length() > 0) {
            body.addView(textView(ctx, html(mPlace.getBody())));
        }
        if (mPlace.getUser_id() != null) {
            String name = (mPlace.getUser_id().getFirst_name() == null ? "" : mPlace.getUser_id().getFirst_name())
                    + (mPlace.getUser_id().getLast_name() == null ? "" : " " + mPlace.getUser_id().getLast_name());
            TextView tuser = textView(ctx, "Oleh: " + name.trim());
            tuser.setTextColor(Color.parseColor("#888888"));
            body.addView(tuser);
        }
        return showContentDialog(ctx, mPlace.getTitle(), body);
    }

    /**
     * Rest post: image, address and description, each shown only when present.
     */
    public static Dialog createPoskoDialog(Context ctx, listposko posko) {
        LinearLayout body = verticalBody(ctx);
        if (posko.getImage() != null && posko.getImage().length() > 0) {
            body.addView(imageView(ctx, posko.getImage()));
        }
        if (posko.getAddress() != null && posko.getAddress().length() > 0) {
            TextView taddress = textView(ctx, posko.getAddress());
            taddress.setTextColor(Color.parseColor("#888888"));
            body.addView(taddress);
        }
        if (posko.getBody() != null && posko.getBody().length() > 0) {
            body.addView(textView(ctx, html(posko.getBody())));
        }
        return showContentDialog(ctx, posko.getTitle(), body);
    }

    /**
     * Where to look for the nearest places: true for the in-app list, false for Google Maps.
     * cancelable tells whether backing out (answering nothing) is allowed.
     */
    public static Dialog createNearestChooserDialog(Context ctx, boolean cancelable, final yesnoListener listener) {
        Dialog dialog = createYesNoDialog(ctx, "Cari Terdekat", "Tampilkan tempat terdekat dari lokasi anda melalui?",
                "Aplikasi", "Google Maps", listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Prize message (HTML allowed) after a successful shake.
     */
    public static Dialog createPrizeDialog(Context ctx, String message) {
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle("Selamat!")
                .setMessage(html(message))
                .setPositiveButton("OK", null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Accessory: its image under its name.
     */
    public static Dialog createAccDialog(Context ctx, product_accessories accessories) {
        LinearLayout body = verticalBody(ctx);
        if (accessories.getImage() != null && accessories.getImage().length() > 0) {
            body.addView(imageView(ctx, accessories.getImage()));
        }
        return showContentDialog(ctx, accessories.getTitle(), body);
    }

    /**
     * Full-width image without a frame; a tap closes it.
     */
    public static Dialog createImageDialog(Context ctx, String image) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView img = new ImageView(ctx);
        img.setAdjustViewBounds(true);
        loadImage(ctx, image, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    // Helpers

    static CharSequence html(String text) {
        return Html.fromHtml(text == null ? "" : text);
    }

    static void loadImage(Context ctx, String url, ImageView img) {
        if (url != null && url.length() > 0) {
            Glide.with(ctx).load(url).into(img);
        }
    }

    static LinearLayout verticalBody(Context ctx) {
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = function.dp2px(ctx, 20);
        body.setPadding(pad, function.dp2px(ctx, 10), pad, 0);
        return body;
    }

    static TextView textView(Context ctx, CharSequence text) {
        TextView t = new TextView(ctx);
        t.setText(text);
        t.setPadding(0, function.dp2px(ctx, 5), 0, function.dp2px(ctx, 5));
        return t;
    }

    static ImageView imageView(Context ctx, String url) {
        ImageView img = new ImageView(ctx);
        img.setAdjustViewBounds(true);
        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadImage(ctx, url, img);
        return img;
    }

    /**
     * Scrollable content with a title (may be null) and a close button.
     */
    static Dialog showContentDialog(Context ctx, String title, View body) {
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(body);
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setView(scroll)
                .setPositiveButton("Tutup", null)
                .create();
        dialog.show();
        return dialog;
    }

    static LinearLayout surveyBody(Context ctx, surveyquestion question) {
        LinearLayout body = verticalBody(ctx);
        body.addView(textView(ctx, html(question.getQuestion())));
        return body;
    }

    /**
     * Survey step titled with its position, e.g. the second of four questions is "Survey (2/4)".
     * The "Kirim" button is wired by the caller after show(), so an empty answer keeps it open.
     */
    static AlertDialog surveyDialog(Context ctx, View body, int total, int remaining) {
        ScrollView scroll = new ScrollView(ctx);
        scroll.addView(body);
        return new AlertDialog.Builder(ctx)
                .setTitle("Survey (" + (total - remaining + 1) + "/" + total + ")")
                .setView(scroll)
                .setPositiveButton("Kirim", null)
                .create();
    }
}
