// Stand-in for the phone's media store (Android's MediaStore provider, "media"; Robolectric has none): it lists the photos
// in the phone's photo folder (DCIM of its external storage), as the album picker queries them, and keeps a photo or video
// that the app adds (a download) there, under a new name ("name (1).jpg") when its name is taken; an item's address
// (the collection's, then its name) answers that item. Nothing is indexed or kept besides the folder's files.
package standin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** The phone's media store: each file of {@link #folder()} is a photo (media type 1); one added is written there under its name (a taken one: a new one). */
public class MediaStoreStandIn extends ContentProvider {

    /** The phone's photo folder, where its camera puts the photos it takes. */
    public static File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        return folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor photos = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "media_type", "_size", "_id", "duration"});
        File one = new File(folder(), uri.getLastPathSegment()); // an item's address (its name) answers that item
        File[] files = one.isFile() ? new File[]{one} : folder().listFiles(File::isFile);
        for (int i = 0; i < files.length; i++) {
            photos.addRow(new Object[]{files[i].getPath(), files[i].getName(), files[i].lastModified() / 1000, 1, files[i].length(), i + 1, 0L});
        }
        return photos;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String given = values.getAsString("_display_name");
        if (given == null) {
            return null;
        }
        int dot = given.lastIndexOf('.') < 0 ? given.length() : given.lastIndexOf('.');
        String name = given;
        try { // kept in the photo folder under its name; a name already taken gets a new one, "name (1).jpg"
            for (int i = 1; !new File(folder(), name).createNewFile(); i++) {
                name = given.substring(0, dot) + " (" + i + ")" + given.substring(dot);
            }
        } catch (IOException e) {
            return null;
        }
        return uri.buildUpon().appendPath(name).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(folder(), uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
