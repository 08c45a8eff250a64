/*
 * Lets the user pick up to 20 images from the device's external media store and returns their file
 * paths to the caller as one pipe-separated string. onCreate reads every image row, newest first
 * by date taken, into three parallel structures indexed by grid position: ids holds the media ids,
 * arrPath the file paths and thumbnailsselection the selection flags. The grid adapter binds each
 * cell and loads its thumbnail off the main thread through setBitmap. It also wires tap,
 * long-press and check-box handlers that toggle the same flag array and recount it into tvCount. A
 * long press switches the screen into a hold mode, where plain taps toggle selection instead of
 * opening a full-screen preview dialog; back leaves that mode before it leaves the screen.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.lannedor.deliveryflyking.R;
import in.lannedor.deliveryflyking.items.ImageItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.ExceptionHandler;

import java.io.File;
import java.util.ArrayList;

public class PhotoGalleryOnlyMultiActivity extends Activity {
    public final static String TAG = "PhotoGalleryMActivity";
    /**
     * Bar made visible by a long press, and hidden again by the first back press while in hold
     * mode.
     */
    LinearLayout llSelected;
    ImageView ivCancel;
    /**
     * Running counter that long-press toggles raise or lower, every tap in hold mode raises, and
     * back zeroes when it leaves hold mode. The label in tvCount is recomputed from
     * thumbnailsselection at the end of each handler, not taken from this field.
     */
    int selectCount=0;
    Button selectBtn;
    /**
     * Single Toast reused by showCustomAlert, so each alert goes through the same toast object.
     */
    Toast toast;
    /**
     * Set by a long press. While it is true, taps on a thumbnail toggle selection, and taps on the
     * check box only refresh the count.
     */
    boolean isOnHold=false;
    TextView tvCount;
    BasicUtils basicUtils;

    /**
     * Media ids, one per image row, kept in the same order as arrPath and thumbnailsselection, so
     * index i in all three describes the same image.
     */
    ArrayList<ImageItem> ids;
    /**
     * One selection flag per grid position. The select button collects the selected positions in
     * index order.
     */
    private boolean[] thumbnailsselection;
    /**
     * Number of image rows read from the media store. It sizes the three parallel structures and
     * is the adapter's item count.
     */
    private int count;
    private String[] arrPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.MyMaterialThemeLight);
        // The instanceof check keeps a second launch of this screen from installing another crash
        // handler over the one already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        setContentView(R.layout.activity_photo_gallery_test);
        basicUtils = new BasicUtils(this);
        llSelected = (LinearLayout)findViewById(R.id.llSelected);
        ivCancel=(ImageView)findViewById(R.id.ivCancel);
        tvCount=(TextView)findViewById(R.id.tvCount);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the file path and media id are read: the path feeds the preview and the result, the
        // id feeds the thumbnail lookup. DATE_TAKEN DESC puts the newest photos first in the grid.
        String[] proj = {MediaStore.Images.Media.DATA,  MediaStore.Images.Media._ID};
        Cursor imagecursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, MediaStore.Images.Media.DATE_TAKEN+ " DESC");
        int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
        this.count = imagecursor.getCount();
        this.arrPath = new String[this.count];
        ids=new ArrayList<>(count);
        thumbnailsselection = new boolean[this.count];
        // Rows are visited by absolute position so that index i of ids, arrPath and
        // thumbnailsselection all match. Every item gets multi-select enabled, so every cell shows
        // its check box.
        for (int i = 0; i < this.count; i++) {
            imagecursor.moveToPosition(i);
            ImageItem item=new ImageItem();
            item.setId(imagecursor.getInt(image_column_index));
            item.setMultiSelectEnabled(true);
            ids.add(item);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            arrPath[i] = imagecursor.getString(dataColumnIndex);
        }
        GridView imagegrid = (GridView) findViewById(R.id.PhoneImageGrid);
        imageAdapter = new ImageAdapter();
        imagegrid.setAdapter(imageAdapter);
        // The cursor is closed only after all rows are copied out; the adapter reads only the
        // copied arrays.
        imagecursor.close();

        selectBtn=(Button)findViewById(R.id.selectBtn);
        selectBtn.setVisibility(View.VISIBLE);
        selectBtn.setBackgroundColor(ContextCompat.getColor(this,R.color.siteBlue));
        toast=new Toast(this);
        // The result lists the selected paths in grid order, each followed by "|". For example,
        // two selected images give "pathA|pathB|" with a trailing separator, passed back under the
        // "data" extra with RESULT_OK. With nothing selected, the screen stays open and shows an
        // alert.
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int len = thumbnailsselection.length;
                int cnt = 0;
                String selectImages = "";
                for (int i = 0; i < len; i++) {
                    if (thumbnailsselection[i]) {
                        cnt++;
                        selectImages += arrPath[i] + "|";
                    }
                }
                if (cnt == 0) {
                    showCustomAlert("Please select at least one image");
                } else {
                    Log.d("SelectedImages", selectImages);
                    Intent intent = new Intent();
                    intent.putExtra("data", selectImages);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
    private ImageAdapter imageAdapter;

    @Override
    public void onBackPressed() {
        // A back press in hold mode only leaves that mode and hides the bar; the selection flags
        // are kept. A back press outside hold mode returns RESULT_CANCELED with no data.
        if(isOnHold){
            llSelected.setVisibility(View.GONE);
            selectCount=0;
            isOnHold=false;
        }else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Adapter whose positions map directly to indices of the activity's parallel arrays; it holds
     * no data of its own.
     */
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return count;
        }

        /**
         * The position itself serves as both item and id, since cells are identified only by
         * index.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflated cells are recycled, and the holder keeps the child lookups so a reused cell
            // is not searched again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.item_gallery, null);
                holder.imageview = (ImageView) convertView.findViewById(R.id.thumbImage);
                holder.ivCheckBox = (ImageView) convertView.findViewById(R.id.itemCheckBox);
                holder.selectedView = convertView.findViewById(R.id.selectedView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The child views' ids are overwritten with the current position. Handlers read
            // holder.ivCheckBox.getId() when they fire, so they act on the position the recycled
            // cell shows now, not the one it showed when the listener was created.
            holder.ivCheckBox.setId(position);
            holder.imageview.setId(position);
            holder.selectedView.setId(position);

            if (ids.get(position).isMultiSelectEnabled()) {
                holder.ivCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheckBox.setVisibility(View.GONE);
            }

            try {
                // A long press enters hold mode, shows the bar, then toggles this cell under the
                // same 20-image cap the other handlers use.
                holder.imageview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        isOnHold=true;
                        llSelected.setVisibility(View.VISIBLE);
                        int id = holder.ivCheckBox.getId();
                        // Counting stops at 20, so this loop only tells "at the cap" from "below
                        // it", not the true total. With 20 flags set, pressing an unselected cell
                        // shows the alert and changes nothing. Pressing a selected cell deselects
                        // it, and the label drops to 19.
                        int noOfSelectedImages = 0;
                        for (boolean b : thumbnailsselection) {
                            noOfSelectedImages += b ? 1 : 0;
                            if (noOfSelectedImages == 20) {
                                break;
                            }
                        }
                        // The cap only blocks adding; removing a selection is never refused.
                        if((!thumbnailsselection[id] ? Boolean.valueOf(true) : Boolean.valueOf(false)).booleanValue() && noOfSelectedImages == 20){
                            showCustomAlert("Can't add more than 20 images");
                        } else if (thumbnailsselection[id]) {
                                holder.ivCheckBox.setSelected(false);
                                thumbnailsselection[id] = false;
                                holder.selectedView.setSelected(false);
                                selectCount--;
                        } else {
                                holder.ivCheckBox.setSelected(true);
                                thumbnailsselection[id] = true;
                                holder.selectedView.setSelected(true);
                                selectCount++;
                            }
                        // Full recount for the label, since noOfSelectedImages above may have
                        // stopped early.
                        int cnt=0;
                        for (boolean aThumbnailsselection : thumbnailsselection) {
                            if (aThumbnailsselection) {
                                cnt++;
                            }
                        }
                        tvCount.setText(String.valueOf(cnt));
                        return true;
                    }
                });
                // In hold mode, a tap toggles selection like a long press; outside it, a tap opens
                // the full-size preview.
                holder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isOnHold) {
                            selectCount++;
                            // This plain view tag is separate from the keyed tag under
                            // R.id.thumbImage that setBitmap uses, so the two do not overwrite
                            // each other.
                            holder.imageview.setTag(String.valueOf(selectCount));
                            int id = holder.ivCheckBox.getId();

                            int numberOfSelectedImages = 0;

                            for (boolean b : thumbnailsselection) {
                                numberOfSelectedImages += b ? 1 : 0;
                                if (numberOfSelectedImages == 20) {
                                    break;
                                }
                            }

                            if ((!thumbnailsselection[id] ? true : false) && numberOfSelectedImages == 20) {
                                showCustomAlert("Can't add more than 20 images");
                            } else if (thumbnailsselection[id]) {
                                holder.ivCheckBox.setSelected(false);
                                thumbnailsselection[id] = false;
                                holder.selectedView.setSelected(false);
                            } else {
                                holder.ivCheckBox.setSelected(true);
                                thumbnailsselection[id] = true;
                                holder.selectedView.setSelected(true);
                            }
                        } else {
                            // The id is captured once so the dialog's button keeps acting on the
                            // flag of the image it opened, even if this cell is rebound to another
                            // position while the dialog is up.
                            final int id = holder.ivCheckBox.getId();


                            final Dialog dialog = new Dialog(PhotoGalleryOnlyMultiActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setContentView(R.layout.dialog_gallery_expand);

                            final ImageView ivExpand=(ImageView)dialog.findViewById(R.id.ivExpand);

                            FloatingActionButton fabSelect=(FloatingActionButton)dialog.findViewById(R.id.fabSelect);
                            // The file is decoded at full size from its path. A missing file
                            // leaves the preview empty, and an OutOfMemoryError while decoding is
                            // caught and reported instead of ending the app.
                            File imgFile = new File(arrPath[id]);
                            if (imgFile.exists()) {
                                try {
                                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                                    ivExpand.setImageBitmap(myBitmap);
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                    basicUtils.showCustomAlert("Out of memory! please free up some storage to proceed.");
                                }
                            }
                            try {
                                // The preview's button toggles the same flag under the 20-image
                                // cap and dismisses the dialog only when the toggle happens, so at
                                // the cap the preview stays open behind the alert. Only the check
                                // box's selected state changes here; the overlay view takes the
                                // flag's value the next time getView binds this position.
                                fabSelect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int numberOfSelectedImages = 0;

                                        for (boolean b : thumbnailsselection) {
                                            numberOfSelectedImages += b ? 1 : 0;
                                            if (numberOfSelectedImages == 20) {
                                                break;
                                            }
                                        }

                                        if ((!thumbnailsselection[id] ? true : false) && numberOfSelectedImages == 20) {
                                            showCustomAlert("Can't add more than 20 images");
                                        } else {
                                            if (thumbnailsselection[id]) {
                                                holder.ivCheckBox.setSelected(false);
                                                thumbnailsselection[id] = false;
                                            } else {
                                                holder.ivCheckBox.setSelected(true);
                                                thumbnailsselection[id] = true;
                                            }

                                            dialog.dismiss();
                                        }

                                        // The label is recounted whether or not the toggle
                                        // happened.
                                        int counter = 0;
                                        for (boolean b : thumbnailsselection) {
                                            if (Boolean.valueOf(b)) {
                                                counter++;
                                            }
                                        }
                                        tvCount.setText(String.valueOf(counter));
                                    }
                                });
                            }catch (OutOfMemoryError e){
                                basicUtils.showCustomAlert("Out of Memory!");
                                e.printStackTrace();
                            }
                            dialog.show();
                        }
                        // Runs after both branches. When the preview has just been opened nothing
                        // has changed yet, so this only refreshes the label.
                        int counter = 0;
                        for (boolean b : thumbnailsselection) {
                            if (Boolean.valueOf(b)) {
                                counter++;
                            }
                        }
                        tvCount.setText(String.valueOf(counter));
                    }
                });

                // A check-box tap toggles selection only outside hold mode; inside it, the tap
                // just refreshes the count below.
                holder.ivCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOnHold) {

                        } else {
                            int id = holder.ivCheckBox.getId();

                            int numberOfSelectedImages = 0;

                            for (boolean b : thumbnailsselection) {
                                numberOfSelectedImages += b ? 1 : 0;
                                if (numberOfSelectedImages == 20) {
                                    break;
                                }
                            }

                            if ((!thumbnailsselection[id] ? true : false) && numberOfSelectedImages == 20) {
                                showCustomAlert("Can't add more than 20 images");
                            } else if (thumbnailsselection[id]) {
                                holder.ivCheckBox.setSelected(false);
                                thumbnailsselection[id] = false;
                            } else {
                                holder.ivCheckBox.setSelected(true);
                                thumbnailsselection[id] = true;
                            }

                            // This value is replaced right below by the full recount.
                            tvCount.setText(String.valueOf(selectCount));
                        }

                        int counter = 0;
                        for (boolean b : thumbnailsselection) {
                            if (Boolean.valueOf(b)) {
                                counter++;
                            }
                        }
                        tvCount.setText(String.valueOf(counter));
                    }
                });
            }catch (OutOfMemoryError e){
                basicUtils.showCustomAlert("Out of Memory!");
                e.printStackTrace();
            }

            // A failure starting the thumbnail load is logged, and the cell is still returned
            // without a new image.
            try {
                setBitmap(holder.imageview,  ids.get(position).getId());
            } catch (Throwable e) {
                Log.e(TAG, "Failed to load thumbnail for position " + position, e);
            }
            // Selection state is reapplied on every bind because a recycled cell may still show
            // the state of the position it held before.
            holder.ivCheckBox.setSelected(thumbnailsselection[position]);
            holder.selectedView.setSelected(thumbnailsselection[position]);
            holder.id = position;
            return convertView;
        }
    }

    class ViewHolder {
        ImageView imageview;
        ImageView ivCheckBox;
        View selectedView;
        int id;
    }
    /**
     * Loads the media store's mini thumbnail for a media id on a background thread and posts it
     * into iv. The keyed tag records which id the view currently wants. It is set before execute,
     * so a later call for the recycled view replaces it. onPostExecute then drops a result whose
     * id no longer matches, for example a slow load for id 12 finishing after the cell was rebound
     * to id 40. The view is not cleared first, so it keeps its previous image until the new one
     * arrives.
     */
    private void setBitmap(final ImageView iv, final int id) {
        AsyncTask<Void, Void, Bitmap> t = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, MediaStore.Images.Thumbnails.MINI_KIND, null);

            }

            @Override
            protected void onPostExecute(final Bitmap result) {
                super.onPostExecute(result);
                // Integer.valueOf boxes id so equals compares it against the Integer that setTag
                // stored.
                if (Integer.valueOf(id).equals(iv.getTag(R.id.thumbImage))) {
                    iv.setImageBitmap(result);
                }
            }
        };
        iv.setTag(R.id.thumbImage, id);
        t.execute();
    }
    /**
     * Shows messageText in the custom toast layout at the bottom centre for the short duration.
     * Each call inflates a fresh view into the shared toast.
     */
    public void showCustomAlert(String messageText) {
        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToastroot =  inflater.inflate(R.layout.toast, null);
        toast.setView(customToastroot);
        ((TextView)customToastroot.findViewById(R.id.tvToast)).setText(messageText);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
