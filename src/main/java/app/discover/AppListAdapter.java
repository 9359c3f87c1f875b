/*
 * Shows the rows of a database cursor (title, type, description and image URL) in a list, and
 * clears stale files from the image cache when it is built. The constructor looks up the column
 * indexes once. It then lists the cache files that start with "999-", removes from that list each
 * name built from a row's image URL hash, and deletes the rest. getView moves the one shared
 * cursor to the requested row before it reads any column, so every bind overwrites the cursor's
 * position. Each row keeps a ViewHolder in its tag that finds its child views lazily and keeps
 * them for reused rows.
 */
package app.discover;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.discover.DiscoverApps;
import com.cydarix.adventcalendar2014.discover.ImageLoader;

import java.io.File;
import java.util.Vector;

import util.Utils;

public final class AppListAdapter extends BaseAdapter {

    /**
     * Static, so every adapter instance shares it, and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    public ImageLoader imageCache;
    private Activity activity;
    private Cursor cursor;
    private ListView listView;
    private int descriptionColumn;
    private int imageUrlColumn;
    private int titleColumn;
    private int typeColumn;

    public AppListAdapter(DiscoverApps activity, Cursor cursor, ListView listView) {
        this.activity = activity;
        this.cursor = cursor;
        this.listView = listView;
        // Column indexes are looked up once here and reused in every getView; getColumnIndex gives
        // -1 for a column the cursor lacks.
        this.titleColumn = this.cursor.getColumnIndex("title");
        this.typeColumn = this.cursor.getColumnIndex("type");
        this.imageUrlColumn = this.cursor.getColumnIndex("image_url");
        this.descriptionColumn = this.cursor.getColumnIndex("description");
        inflater = (LayoutInflater) this.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.imageCache = new ImageLoader(this.activity);
        
        Vector<String> vec = new Vector<String>();
		File[] cacheFiles = imageCache.getCacheDir().listFiles();
        for (File f : cacheFiles) {
			// Only files with this prefix can be deleted; any other file in the cache directory is
			// left alone.
			if(f.getName().startsWith("999-")) {
				vec.addElement(f.getName());
			}
		}
        
        // On an empty cursor isAfterLast is already true, so the loop never runs and every
        // prefixed file is deleted.
        this.cursor.moveToFirst();
        while (!this.cursor.isAfterLast()) {
			String url = this.cursor.getString(imageUrlColumn);
			// A row without an image URL owns no cache file, and calling hashCode on null would
			// throw, so the row is skipped.
			if(url == null) {
				this.cursor.moveToNext();
				continue;
			}
			// keep the cache files that still belong to a row
			vec.removeElement("999-" + url.hashCode());
			this.cursor.moveToNext();
		}    	
        
        String baseDir = imageCache.getCacheDir().getAbsolutePath();
        // now delete the files in the cache directory for which there is no more entry
        while(!(vec.isEmpty())) {
        	// delete the first occurrence
        	String fileName = vec.firstElement();
        	StringBuffer path = new StringBuffer(baseDir).append("/");
        	path.append(vec.firstElement());
        	// A failed delete is only logged, and the name is still removed below, so the loop
        	// always ends.
        	if(!(new File(path.toString()).delete())) {
        		Utils.Logger.log("App List LazyAdapter", "File not deleted!");
        	}
        	// Dropping the head lets the next pass see the next name; without it the same file
        	// would be tried forever.
        	vec.remove(0);
        }
    }

    @Override
    public int getCount() {
        return this.cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row's data; a caller that wants the
        // data must move the cursor itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Holder pattern
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            // The list is passed as the parent only so the row gets its layout params;
            // attachToRoot false leaves adding the row to the ListView.
            view = inflater.inflate(R.layout.app_row, this.listView, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // This must run before the reads below, because the cursor is shared and any earlier bind
        // may have left it on another row.
        this.cursor.moveToPosition(position);
        holder.getTitleView().setText(this.cursor.getString(this.titleColumn));
        holder.getTypeView().setText(this.cursor.getString(this.typeColumn));
        holder.getDescriptionView().setText(this.cursor.getString(this.descriptionColumn));

        // The row's URL, or null when it has none, is stored as the image view's tag.
        holder.getImageView().setTag(this.cursor.getString(this.imageUrlColumn));

        String url = this.cursor.getString(this.imageUrlColumn);  

        // the image is shown only when a url is given
        if(url != null) {
        	// The getImageView() call above has already filled holder.imageView, so the field is
        	// set when read directly here.
        	holder.imageView.setVisibility(View.VISIBLE);
        	this.imageCache.displayImage(holder.imageView, url);
        } else {
        	// GONE removes the image's space as well, so rows without a URL collapse instead of
        	// showing an empty slot.
        	holder.imageView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Each getter calls findViewById on the row only while its field is null and then keeps the
     * result in the public field.
     */
    public final class ViewHolder {

        private View rowView;

        public TextView titleView;
        public ImageView imageView;
        public TextView typeView;
        public TextView descriptionView;

        public ViewHolder(View rowView) {
            this.rowView = rowView;
        }

        public TextView getTypeView() {
            if(this.typeView == null) {
                this.typeView = (TextView) this.rowView.findViewById(R.id.appType);
            }
            return this.typeView;
        }

        public TextView getDescriptionView() {
            if(this.descriptionView == null) {
                this.descriptionView = (TextView) this.rowView.findViewById(R.id.description);
            }
            return this.descriptionView;
        }

        public ImageView getImageView() {
            if (this.imageView == null) {
                this.imageView = (ImageView) this.rowView.findViewById(R.id.image);
            }
            return this.imageView;
        }

        public TextView getTitleView() {
            if (this.titleView == null) {
                this.titleView = (TextView) this.rowView.findViewById(R.id.title);
            }
            return this.titleView;
        }
    }
}
