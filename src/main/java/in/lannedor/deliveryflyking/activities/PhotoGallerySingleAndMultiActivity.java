/*
 * Shows every image row from the external media store in a grid, sorted by date taken in
 * descending order, and hands the chosen file path or paths back to the calling activity as the
 * "data" extra. onCreate copies IDs and paths out of one cursor into parallel structures indexed
 * by grid position, and the adapter builds each cell from them. A long press switches multi-select
 * on or off for all items at once. In that mode, taps flip flags in a shared boolean array, capped
 * at 20, and the select button returns the flagged paths. Outside multi-select, a tap returns one
 * path at once.
 */
package in.lannedor.deliveryflyking.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.lannedor.deliveryflyking.items.ImageItem;
import in.lannedor.deliveryflyking.utils.ExceptionHandler;

import java.util.ArrayList;

public class PhotoGallerySingleAndMultiActivity extends Activity {
    public static final String TAG = "PhotoGallerySMActivity";
    private ImageAdapter imageAdapter;
    private int count;
    /**
     * One flag per cursor row, where true means selected. It shares its index with arrPath and
     * ids, so all three must keep the same length, count.
     */
    private boolean[] thumbnailsselection;
    private String[] arrPath;
    Button selectBtn;
    ArrayList<ImageItem> ids;
    Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTheme(R.style.MyMaterialThemeLight);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        setContentView(R.layout.activity_photo_gallery_test);
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID};
        Cursor imagecursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, "datetaken DESC");
        // The _ID column index is looked up once. The loop then reads both columns row by row.
        int image_column_index = imagecursor.getColumnIndex(MediaStore.Images.Media._ID);
        this.count = imagecursor.getCount();
        this.arrPath = new String[this.count];
        ids = new ArrayList<>(count);
        thumbnailsselection = new boolean[this.count];
        // Row i fills ids at index i and arrPath at index i, so grid position i names the same
        // image in both. Multi-select starts off for every item.
        for (int i = 0; i < this.count; i++) {
            imagecursor.moveToPosition(i);
            ImageItem imageItem = new ImageItem();
            imageItem.setId(imagecursor.getInt(image_column_index));
            imageItem.setMultiSelectEnabled(false);
            ids.add(imageItem);
            int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            arrPath[i] = imagecursor.getString(dataColumnIndex);
        }
        GridView imagegrid = findViewById(R.id.PhoneImageGrid);
        imageAdapter = new ImageAdapter();
        imagegrid.setAdapter(imageAdapter);
        // Closing is fine here because every value the adapter reads has already been copied out
        // in the loop.
        imagecursor.close();
        selectBtn = findViewById(R.id.selectBtn);
        // The button stays hidden until a long press turns multi-select on.
        selectBtn.setVisibility(View.GONE);
        selectBtn.setBackgroundColor(ContextCompat.getColor(PhotoGallerySingleAndMultiActivity.this,
                R.color.siteBlue));
        selectBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int count = thumbnailsselection.length;
                String selectImages = "";
                int selectImagesCount = 0;
                // Each selected path is appended followed by "|". Picking paths a and b gives
                // "a|b|", with a trailing separator, so the receiver has to split on "|".
                for (int i = 0; i < count; i++) {
                    if (thumbnailsselection[i]){
                        selectImagesCount++;
                        selectImages += arrPath[i]+"|";
                    }
                }
                // With nothing flagged, the activity stays open and only shows an alert.
                if (selectImagesCount == 0) {
                    showCustomAlert("Please select at least one image");
                } else {
                    Log.d("SelectedImages", selectImages);
                    Intent i = new Intent();
                    i.putExtra("data", selectImages);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        });
        toast = new Toast(this);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller sees a cancel rather
        // than a stale result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
        return;
    }

    /**
     * Reuses the one Toast created at the end of onCreate, so this relies on onCreate having
     * finished. A duration of 0 equals Toast.LENGTH_SHORT.
     */
    public void showCustomAlert(String msg) {
        getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View customToast = inflater.inflate(R.layout.toast,null);
        toast.setView(customToast);
        TextView tvToast = customToast.findViewById(R.id.tvToast);
        tvToast.setText(msg);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(0);
        toast.show();
    }

    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ImageAdapter() {
            mInflater = (LayoutInflater) PhotoGallerySingleAndMultiActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return count;
        }

        public Object getItem(int position) {
            // The item is just its position; callers look up the data in ids and arrPath.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_gallery, null);
                holder.imageview = convertView.findViewById(R.id.thumbImage);
                holder.ivCheckBox = convertView.findViewById(R.id.itemCheckBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both views take the position as their id on every bind, so a recycled view never
            // keeps an old position. The click handler reads it back through getId.
            holder.ivCheckBox.setId(position);
            holder.imageview.setId(position);
            if (ids.get(position).isMultiSelectEnabled()) {
                holder.ivCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheckBox.setVisibility(View.GONE);
            }
            holder.imageview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Turning multi-select off clears every flag and hides the button. Turning it
                    // on flags the pressed item, so it starts as the first selection.
                    if (ids.get(position).isMultiSelectEnabled()) {
                        for (ImageItem i : ids) {
                            i.setMultiSelectEnabled(false);
                        }
                        selectBtn.setVisibility(View.GONE);
                        for (int i=0;i<count;i++){
                            thumbnailsselection[i] = false;
                        }
                        // notifyDataSetChanged rebinds the visible cells so their checkboxes
                        // appear or hide.
                        notifyDataSetChanged();
                    } else {
                        for (ImageItem i : ids) {
                            i.setMultiSelectEnabled(true);
                        }
                        thumbnailsselection[position] = true;
                        notifyDataSetChanged();
                        selectBtn.setVisibility(View.VISIBLE);
                    }
                    Log.d(TAG, "onLongClick: item long clicked");
                    return true;
                }
            });
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This equals the bound position because of the setId call above.
                    final int id = holder.ivCheckBox.getId();
                    if (ids.get(position).isMultiSelectEnabled()) {
                        // Counts flags but stops at 20. With 20 flagged, tapping an unflagged item
                        // leaves countSelected at 20 and a false flag, so it falls through to the
                        // alert. Tapping a flagged item always unflags it.
                        int countSelected = 0;
                        for (boolean i : thumbnailsselection) {
                            countSelected += i ? 1 : 0;
                            if (countSelected == 20) break;
                        }
                        if (thumbnailsselection[id] || countSelected != 20) {
                            if (thumbnailsselection[id]) {
                                holder.ivCheckBox.setSelected(false);
                                thumbnailsselection[id] = false;
                            } else {
                                holder.ivCheckBox.setSelected(true);
                                thumbnailsselection[id] = true;
                            }
                        }else {
                            showCustomAlert("Can't add more than 20 images");
                        }
                    } else {
                        // In single-select mode, the path is returned alone, without a "|"
                        // separator.
                        Intent i = new Intent();
                        Log.d("SelectedImages", arrPath[id]);
                        i.putExtra("data", arrPath[id]);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    }
                }
            });
            // A failure while starting one thumbnail load is logged, so the cell still shows and
            // the other cells keep rendering.
            try {
                setBitmap(holder.imageview, ids.get(position).getId());
            } catch (Throwable e) {
                Log.e(TAG, "Failed to load thumbnail for position " + position, e);
            }
            // Restores the checkbox from the array, because a recycled view may still show another
            // position's state.
            holder.ivCheckBox.setSelected(thumbnailsselection[position]);
            holder.id = position;
            return convertView;
        }
    }

    class ViewHolder {
        ImageView imageview;
        ImageView ivCheckBox;
        int id;
    }

    /**
     * Tags the ImageView with the media id before starting the task. onPostExecute applies the
     * bitmap only if the tag still matches. A view recycled from id 5 to id 9 is retagged 9, so
     * the late result for id 5 is dropped.
     */
    private void setBitmap(final ImageView iv, final int id) {
        AsyncTask<Void, Void, Bitmap> t = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Fetches the MINI_KIND thumbnail off the main thread. The result may be null, and
                // then a null bitmap is set.
                Bitmap bitmap = MediaStore.Images.Thumbnails
                        .getThumbnail(getApplicationContext().getContentResolver(), id,
                                MediaStore.Images.Thumbnails.MINI_KIND, null);
                return bitmap;
            }
            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                if (Integer.valueOf(id).equals(iv.getTag())) {
                    iv.setImageBitmap(result);
                }
            }
        };
        iv.setTag(id);
        t.execute();
    }

}
