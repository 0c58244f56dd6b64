/*
 * Static helpers for text, files, dates, HTTP, network checks, subject colors and drawables, view
 * animations and preference keys; nothing is instantiated. The only shared mutable state is the
 * static client: getResponse creates it on first use, every GET or DELETE from
 * getResponseUsingGetOrDelete reuses it, and closeConnection releases it so the next request
 * builds a fresh one. writeObToFile and readObToFile form a pair that serializes one object to an
 * app-private file and reads it back under the same name. The getstates family builds
 * press-sensitive backgrounds by combining the change... layer builders with the per-subject color
 * and drawable lookups, which all match the same six subject names.
 */
package com.sw.advantage.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.sw.advantage.R;
import com.sw.advantage.customview.ErrorDialog;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.service.ServiceConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;


import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class Utils
{
	/**
	 * Log tag taken from the class's simple name; used by the Logger and Log calls below.
	 */
	private static final String	TAG							= Utils.class.getSimpleName();

	/**
	 * Shared client for getResponse; null until the first request and again after closeConnection,
	 * so its lifetime spans calls across the whole app.
	 */
	private static AndroidHttpClient	client;

	/**
	 * Chooses which request class getResponseUsingGetOrDelete builds.
	 */
	public enum DownLoadType
	{
		GET, DELETE
	}

	/**
	 * Picks the file-name prefix in getHeaderImageName and getIconImageName; any value other than
	 * SUBJECT or MODULE, including null, is treated as a topic.
	 */
	public enum ImageType
	{
		SUBJECT, TOPIC, MODULE
	}

	/**
	 * This method returns the fist character of the string in capital letters
	 * 
	 * @param string : input string
	 * @return : modified string
	 */
	public static String getFirstCharacterBigger(String string)
	{
		// Null and empty both yield an empty string rather than null, so callers can concatenate
		// the result directly; for "math" the result is "Math", and only the first char changes.
		if (string == null || string.length() == 0) { return ""; }
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	/**
	 * This method returns the external cache directory. Creates a new directory
	 * if it doesn't exist.
	 * 
	 * @param context
	 * @param folder : folder name to be made
	 * @return : the file
	 */
	public static File getExternalCacheDirectory(Context context, String folder)
	{
		// The folder is resolved under the app's external cache directory; mkdirs creates missing
		// parents too, and its result is not checked, so the returned File may still not exist.
		File mFile = context.getExternalCacheDir();
		File newFolder = new File(mFile, folder);
		if (!newFolder.exists())
		{
			newFolder.mkdirs();
		}
		return newFolder;
	}

	/**
	 * This method extracts the file name from a given URL string
	 * 
	 * @param url
	 * @return
	 */
	public static String getFileNameFromURL(String url)
	{
		// String.split drops trailing empty strings, so "x/y/img.png" gives "img.png" and "x/y/"
		// gives "y".
		String[] fields = url.split("/");
		return fields[fields.length - 1];
	}

	/**
	 * This method returns a String from an InputStream.
	 * 
	 * @param is : InputStream
	 * @return : String from the Stream
	 * @throws IOException
	 */
	public static String convert2String(InputStream is) throws IOException
	{
		// A null stream gives null rather than an empty string; the stream is read to its end but
		// left open, so the caller still owns and must close it.
		if (is == null) { return null; }
		byte[] buffer = new byte[1024];
		int count = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((count = is.read(buffer)) != -1)
		{
			baos.write(buffer, 0, count);
		}
		// Bytes are decoded with the platform default charset, and the whole stream is buffered in
		// memory before decoding.
		return new String(baos.toByteArray());
	}

	/**
	 * This method returns the object from the cache written file
	 * 
	 * @param context
	 * @param filename : file to be read
	 * @return : object read
	 */
	public static Object readObToFile(Context context, String filename)
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try
		{
			// openFileInput reads from the app's private files directory, the same place
			// writeObToFile writes to, so both must use the same filename.
			fis = context.openFileInput(filename);
			ois = new ObjectInputStream(fis);
			Object obj = ois.readObject();
			// Returning inside try still runs the finally block, so both streams are closed on
			// success as well as on failure.
			return obj;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (ois != null)
				{
					ois.close();
				}
				if (fis != null)
				{
					fis.close();
				}
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
		// Reached only after a caught failure (missing file, IO error or unknown class), so a null
		// result cannot be told apart from a stored null.
		return null;
	}

	/**
	 * This method returns the date in milliseconds from a given date formatted
	 * String
	 * 
	 * @param dateString : string representation of the date
	 * @return : date in milliseconds, or the current time if it can't be parsed
	 */
	public static long getDateMills(String dateString)
	{
		Date date = null;
		// Pattern expects an ISO-style local timestamp with no zone; parsing uses the device's
		// default time zone and English month rules.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
		try
		{
			date = sdf.parse(dateString);
		}
		catch (ParseException e)
		{
			// Unparseable input falls back to the current time instead of throwing, so callers
			// always receive a usable timestamp.
			return System.currentTimeMillis();
		}
		return date.getTime();
	}

	/**
	 * This method verifies if the given string is formatted as a JSON object or not
	 * 
	 * @param test : string to be verified
	 * @return
	 */
	public static boolean isValidJSON(final String test)
	{
		boolean valid = false;
		try
		{
			// Only a JSON object passes: array text such as "[1,2]" throws here and the method
			// returns false, as does any other exception from the constructor.
			final JSONObject obj = new JSONObject(test);
			obj.keys().hasNext();
			valid = true;
		}
		catch (final Exception ex)
		{
		}
		return valid;
	}

	/**
	 * This method writes a given object to an internal cache file
	 * 
	 * @param context
	 * @param filename : File name which is to be written
	 * @param ob : contents of the file
	 * @return
	 */
	public static boolean writeObToFile(Context context, Object ob, String filename)
	{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try
		{
			// MODE_PRIVATE replaces any existing file of this name, so each call stores exactly
			// one object.
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			// The object and everything it references must be Serializable; otherwise writeObject
			// throws NotSerializableException, an IOException, and the method returns false.
			oos.writeObject(ob);
			oos.flush();
			oos.close();
			fos.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				if (oos != null)
				{
					oos.close();
				}
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// True only when no exception was caught while writing; an IOException from the cleanup
		// close calls is logged but does not change the result.
		return true;
	}

	/**
	 * This method returns the HttpResponse object using a GET or DELETE request
	 * 
	 * @param url
	 * @param type : GET or DELETE
	 * @param values : HEADER values
	 * @param context
	 * @return : Returns the httpresponse for the type
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public static HttpResponse getResponseUsingGetOrDelete(
			String url, DownLoadType type, ArrayList<NameValuePair> values, HttpContext context)
			throws IllegalStateException, IOException
	{
		HttpRequestBase httpRequestBase = null;
		// The switch covers both enum values; with a null type, switching on the enum throws
		// NullPointerException before any request is built.
		switch (type)
		{
		case GET:
			httpRequestBase = new HttpGet(url);
			break;

		case DELETE:
			httpRequestBase = new HttpDelete(url);
			break;
		default:
			break;
		}
		// Headers are optional; a null list sends the request without extra headers.
		if (values != null)
		{
			setHeader(values, httpRequestBase);
		}

		// Delegates to getResponse, which may return null when execution fails, so callers must
		// check the result.
		return getResponse(httpRequestBase, context);
	}

	/**
	 * Applies the pairs as request headers in list order.
	 */
	private static void setHeader(ArrayList<NameValuePair> values, HttpRequestBase httpRequestBase)
	{
		// A single pair uses setHeader, which replaces any header of that name, while several
		// pairs use addHeader so repeated names are all sent; an empty list adds nothing.
		if (values.size() == 1)
		{
			httpRequestBase.setHeader(values.get(0).getName(), values.get(0).getValue());
		}
		else
		{
			for (int i = 0; i < values.size(); i++)
			{
				NameValuePair nameValuePair = values.get(i);
				httpRequestBase.addHeader(nameValuePair.getName(), nameValuePair.getValue());
			}
		}
	}

	/**
	 * Executes the request on the shared client and returns its response, or null if execution
	 * throws.
	 */
	private static HttpResponse getResponse(HttpRequestBase httpRequestBase, HttpContext context)
	{
		HttpParams httpParameters = new BasicHttpParams();

		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// The 30-second connection timeout is attached to this request's own params rather than to
		// the shared client.
		httpRequestBase.setParams(httpParameters);

		// Lazily creates the shared client with the user agent "Android"; it stays in use until
		// closeConnection clears it.
		if (client == null)
		{
			client = AndroidHttpClient.newInstance("Android");
		}
		HttpResponse response = null;
		try
		{
			// A null HttpContext runs the plain execute; otherwise the given context carries state
			// such as cookies across requests.
			if (context == null)
				response = client.execute(httpRequestBase);
			else
			{
				response = client.execute(httpRequestBase, context);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * This method closes all the open HttpClient connections
	 * 
	 */
	public static void closeConnection()
	{
		// Closing shuts down the client's connection manager; nulling the field lets the next
		// getResponse call build a new client.
		if (client != null)
		{
			client.close();
		}
		client = null;
	}

	/**
	 * This method checks whether the network can be accessed or not based on its type.
	 * 
	 * @param context
	 * @param networkType : type of the network, -1 for any type.
	 * @return : is the necessary network available or not
	 */
	public static boolean isNetWorkAccessedViaType(Context context, int networkType)
	{
		// Checks only the currently active network, not every available one.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// No active network at all means no access, whatever type was asked for.
		if (netInfo == null) { return false; }
		int netType = netInfo.getType();
		// -1 acts as a wildcard; for example asking for TYPE_WIFI while the active network is
		// mobile returns false, but -1 accepts either.
		if (netType != networkType && networkType != -1)
		{ return false; }

		// A network that is still connecting also counts, which is looser than isNetworkAvailable,
		// which needs isConnected.
		boolean isConnect = netInfo.isConnectedOrConnecting();

		return isConnect;

	}

	/**
	 * This method copies the database file from the given inputStream and replaces the existing database
	 * 
	 * @param context
	 * @param is : InputStream having the new Database
	 */
	public static void copyDbToInternal(Context context, InputStream is)
	{

		// Opening or creating the database first makes sure its file exists at the path below
		// before the bytes are overwritten.
		SQLiteDatabase tempDB = context.openOrCreateDatabase("Advantage.sqlite", Context.MODE_PRIVATE, null);

		// Resolves the on-disk file of the database just opened, inside the app's private
		// databases directory.
		File dbLocation = context.getDatabasePath("Advantage.sqlite");

		if (dbLocation.exists())
		{
			try
			{
				OutputStream os = new FileOutputStream(dbLocation);

				byte[] data = new byte[1024];
				int count = 0;

				// Copies in 1 KB chunks until the stream reports end of data, replacing the whole
				// file contents.
				while ((count = is.read(data)) != -1)
				{
					os.write(data, 0, count);
				}

				os.flush();

				os.close();
				// The source stream and the temporary database are closed only on this success
				// path; on an IOException both stay open and the error is only logged.
				is.close();

				tempDB.close();

				Log.e(TAG, "replaced db");

			}
			catch (FileNotFoundException e)
			{
				Logger.e(TAG, e.getMessage());
			}
			catch (IOException e1)
			{
				Logger.e(TAG, e1.getMessage());
			}

		}

	}

	/**
	 * Overwrites the app database file with the copy bundled in assets under the same name; IO
	 * errors are printed and otherwise ignored.
	 */
	public static void copyDataBase(Context context)
	{
		Log.i("Database", "New database is being copied to device!");
		byte[] buffer = new byte[1024];
		OutputStream myOutput = null;
		int length;
		// Open your local db as the input stream
		InputStream myInput = null;
		try
		{
			String dbLocation = context.getDatabasePath("Advantage.sqlite").getAbsolutePath();

			// Reads from the APK assets, so the bundled file must be packaged there under exactly
			// this name.
			myInput = context.getAssets().open("Advantage.sqlite");

			// transfer bytes from the input file to the output file
			myOutput = new FileOutputStream(dbLocation);

			// Copies in 1 KB chunks; the loop stops once read returns zero or less.
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.close();
			myOutput.flush();
			myInput.close();
			Log.i("Database", "New database has been copied to device!");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * This returns the local name of the header image based on the ID and the type of the image
	 * 
	 * @param id : id of the item
	 * @param type : image type - topic/module/subject
	 * @return : name of the header file
	 */
	public static String getHeaderImageName(int id, ImageType type)
	{
		// Builds "<Type>Header_<id>.png"; for example id 7 with MODULE gives "ModuleHeader_7.png".
		StringBuffer sb = new StringBuffer();
		if (type == ImageType.SUBJECT)
		{
			sb.append("SubjectHeader_");
		}
		else if (type == ImageType.MODULE)
		{
			sb.append("ModuleHeader_");
		}
		else
		{
			// TOPIC and a null type both land here.
			sb.append("TopicHeader_");
		}
		sb.append(id);
		sb.append(".png");
		return sb.toString();
	}

	/**
	 * This returns the local name of the Icon image based on the ID and the type of the image
	 * 
	 * @param id : id of the item
	 * @param type : image type - topic/module/subject
	 * @return : name of the Icon file
	 */
	public static String getIconImageName(int id, ImageType type)
	{

		// Builds "<Type>Icon_<id>.png"; for example id 3 with SUBJECT gives "SubjectIcon_3.png",
		// and any other type gives the Topic prefix.
		StringBuffer sb = new StringBuffer();
		if (type == ImageType.SUBJECT)
		{
			sb.append("SubjectIcon_");
		}
		else if (type == ImageType.MODULE)
		{
			sb.append("ModuleIcon_");
		}
		else
		{
			sb.append("TopicIcon_");
		}
		sb.append(id);
		sb.append(".png");
		return sb.toString();
	}

	/**
	 * This method returns the resource color value based on the Subject ID
	 * 
	 * @param context
	 * @param subjectId : ID of the subject
	 * @return : resource color value
	 */
	public static int getColor(Context context, int subjectId)
	{

		// Subject IDs 18, 17, 1, 2, 46 and 28 map to the social studies, language, math, science,
		// summer and life colors; any other ID gets black.
		switch (subjectId)
		{
		case 18:
			return context.getResources().getColor(R.color.subject_color_socialstudies);

		case 17:
			return context.getResources().getColor(R.color.subject_color_language);

		case 1:
			return context.getResources().getColor(R.color.subject_color_math);

		case 2:
			return context.getResources().getColor(R.color.subject_color_science);

		case 46:
			return context.getResources().getColor(R.color.subject_color_summeradvantage);

		case 28:
			return context.getResources().getColor(R.color.subject_color_lifeadvantage);

		default:
			return context.getResources().getColor(R.color.black);
		}
	}

	/**
	 * Same ID mapping as getColor but returns the "_high" variant of each subject color, with
	 * black for unknown IDs.
	 */
	public static int getHighlightedColor(Context context, int subjectId)
	{

		switch (subjectId)
		{

		case 18:
			return context.getResources().getColor(R.color.subject_color_socialstudies_high);

		case 17:
			return context.getResources().getColor(R.color.subject_color_language_high);

		case 1:
			return context.getResources().getColor(R.color.subject_color_math_high);

		case 2:
			return context.getResources().getColor(R.color.subject_color_science_high);

		case 46:
			return context.getResources().getColor(R.color.subject_color_summeradvantage_high);

		case 28:
			return context.getResources().getColor(R.color.subject_color_lifeadvantage_high);

		default:
			return context.getResources().getColor(R.color.black);
		}
	}

	/**
	 * Name-based counterpart of getHighlightedColor: matches the six subject names ignoring case
	 * and falls back to black; a null name throws NullPointerException.
	 */
	public static int getHighColorByName(Context context, String name)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			return context.getResources().getColor(R.color.subject_color_math_high);
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			return context.getResources().getColor(R.color.subject_color_science_high);
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			return context.getResources().getColor(R.color.subject_color_socialstudies_high);
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			return context.getResources().getColor(R.color.subject_color_language_high);
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_summeradvantage_high);
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_lifeadvantage_high);
		}
		else
			return context.getResources().getColor(R.color.black);
	}

	/**
	 * Returns the base subject color for a case-insensitive subject name, or black when the name
	 * matches none of the six.
	 */
	public static int getSearchColor(Context context, String name)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			return context.getResources().getColor(R.color.subject_color_math);
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			return context.getResources().getColor(R.color.subject_color_science);
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			return context.getResources().getColor(R.color.subject_color_socialstudies);
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			return context.getResources().getColor(R.color.subject_color_language);
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_summeradvantage);
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_lifeadvantage);
		}
		else
			return context.getResources().getColor(R.color.black);
	}

	/**
	 * Returns the "_transparent" subject color variant; changeStrokeColorBookmark uses it as a
	 * pressed fill.
	 */
	public static int getSearchColorTransparent(Context context, String name)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			return context.getResources().getColor(R.color.subject_color_math_transparent);
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			return context.getResources().getColor(R.color.subject_color_science_transparent);
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			return context.getResources().getColor(R.color.subject_color_socialstudies_transparent);
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			return context.getResources().getColor(R.color.subject_color_language_transparent);
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_summeradvantage_transparent);
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			return context.getResources().getColor(R.color.subject_color_lifeadvantage_transparent);
		}
		else
			return context.getResources().getColor(R.color.black);
	}

	/**
	 * Returns a drawable resource ID rather than a color; unknown names fall back to the math
	 * drawable, not a neutral one.
	 */
	public static int getBookIconDefaultBackground(Context context, String name)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			return R.drawable.math_default;
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			return R.drawable.science_default;
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			return R.drawable.social_default;
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			return R.drawable.lang_default;
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			return R.drawable.summer_default;
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			return R.drawable.life_default;
		}
		else
			return R.drawable.math_default;

	}

	/**
	 * Pressed or selected counterpart of getBookIconDefaultBackground, again falling back to the
	 * math drawable for unknown names.
	 */
	public static int getBookIconSelectedBackground(Context context, String name)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			return R.drawable.math_pressed;
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			return R.drawable.science_pressed;
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			return R.drawable.social_pressed;
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			return R.drawable.lang_selected;
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			return R.drawable.summer_selected;
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			return R.drawable.life_selected;
		}
		else
			return R.drawable.math_pressed;
	}

	public static boolean validateEmptyText(String text)
	{
		Logger.d(TAG, "validateEmptyText text : " + text);

		// Only null and "" fail; whitespace such as " " still counts as non-empty text.
		if (text == null || text.equals("")) { return false; }
		return true;
	}

	/**
	 * This method shows an info dialog with the given title and message
	 * 
	 * @param title : string resource of the title
	 * @param message : string resource of the message
	 * @param context
	 * @return
	 */
	public static Dialog showInfoDialog(int title, int message, Context context)
	{
		// Title and message are string resource IDs; the dialog is shown immediately and returned
		// so the caller can dismiss it later.
		Dialog errorDialog = new ErrorDialog(context, title, message);
		errorDialog.show();
		return errorDialog;
	}

	/**
	 * This method shows the Error dialog when the internet is not available
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog showNoNetworkDialog(Context context)
	{
		// Convenience wrapper that shows the no-internet title and message through showInfoDialog.
		return showInfoDialog(R.string.internetConnectionError, R.string.nointernetmessage, context);
	}

	/**
	 * This method verifies if the internet is available or not
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context)
	{

		ConnectivityManager connMngr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activNetwork = connMngr.getActiveNetworkInfo();

		// Requires a fully connected active network; a connection still being set up gives false.
		if (activNetwork != null && activNetwork.isConnected())
		{
			return true;
		}

		return false;
	}

	/**
	 * This method verifies if the activity is run on a Tablet
	 * 
	 * @param context
	 * @return : true if run on Tablet false otherwise
	 */
	public static boolean isTablet(Context context)
	{
		// Masks out the screen size bits and compares them to 4 and to SCREENLAYOUT_SIZE_LARGE;
		// either match counts as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Reveals a view by growing its height from zero to its measured height, then leaves it at
	 * WRAP_CONTENT so it can resize later.
	 */
	public static void expand(final View v)
	{
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		// Height is forced to zero before the view becomes visible, so the first frame shows
		// nothing instead of the full content.
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t)
			{
				// On the last frame, interpolatedTime 1, the height switches to WRAP_CONTENT;
				// before that it grows linearly, e.g. a 300 px target is 150 px at 0.5.
				v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();

				super.applyTransformation(interpolatedTime, t);
			}

			@Override
			public boolean willChangeBounds()
			{
				// Tells the animation framework that this animation changes layout bounds, not
				// just what is drawn.
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Hides a view by shrinking its current measured height to zero and then setting it GONE; the
	 * view must already be laid out for the height to be non-zero.
	 */
	public static void collapse(final View v)
	{
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t)
			{
				if (interpolatedTime == 1)
				{
					v.setVisibility(View.GONE);
				}
				else
				{
					// Height shrinks linearly, e.g. 200 px at interpolatedTime 0.25 becomes 200 -
					// 50 = 150 px.
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds()
			{
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Builds a background with a given pressed image, a shared focused image and a given default
	 * image; StateListDrawable uses the first matching entry, so the empty state set must come
	 * last as the catch-all.
	 */
	public static void getstatesForBookMark(Context context, View v, int resId, int pressedId)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				context.getResources().getDrawable(pressedId));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.all_selected));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(resId));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Like getstatesForBookMark, but the default state also uses the shared selected image, so
	 * resId is not applied.
	 */
	public static void getstatesForBookMarkDone(Context context, View v, int resId, int pressedId)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				context.getResources().getDrawable(pressedId));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.all_selected));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R.drawable.all_selected));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Pressed state gets a white rounded box outlined in tempColor; focused and normal states
	 * share the list item background.
	 */
	public static void getstates(Context context, View v, int tempColor)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, changeStrokeColor(context, tempColor));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.subject_listitem_bg));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R.drawable.subject_listitem_bg));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Creates a white rectangle with a 3 px stroke in tempColor and 10 px corners, wrapped in a
	 * one-layer LayerDrawable for use as a state entry.
	 */
	public static LayerDrawable changeStrokeColor(Context context, int tempColor)
	{
		GradientDrawable rectShapeDrawable1 = new GradientDrawable(); // pre defined shape
		rectShapeDrawable1.setStroke(3, tempColor);
		rectShapeDrawable1.setCornerRadius(10);
		rectShapeDrawable1.setColor(Color.WHITE);
		Drawable[] arrayDrawables = { rectShapeDrawable1 };
		LayerDrawable liDrawable = new LayerDrawable(arrayDrawables);
		return liDrawable;
	}

	/**
	 * Same pressed-outline pattern as getstates but over the transparent content background.
	 */
	public static void getstatesForContents(Context context, View v, int tempColor)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				changeStrokeColorContent(context, tempColor));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.content_trans_bg));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R.drawable.content_trans_bg));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Pressed state is filled with the subject's transparent color, looked up by subject name.
	 */
	public static void getstatesForBookmarks(Context context, View v, String subName)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, changeStrokeColorBookmark(context,
				subName));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.content_trans_bg));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R.drawable.content_trans_bg));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Fill only, with no stroke or corner radius; an unknown subject name gives a black fill
	 * through getSearchColorTransparent.
	 */
	public static LayerDrawable changeStrokeColorBookmark(Context context, String subName)
	{
		GradientDrawable rectShapeDrawable1 = new GradientDrawable(); // pre defined shape
		rectShapeDrawable1.setColor(getSearchColorTransparent(context, subName));
		Drawable[] arrayDrawables = { rectShapeDrawable1 };
		LayerDrawable liDrawable = new LayerDrawable(arrayDrawables);
		return liDrawable;
	}

	/**
	 * Builds the same 3 px outlined white rounded box as changeStrokeColor, for
	 * getstatesForContents.
	 */
	public static LayerDrawable changeStrokeColorContent(Context context, int tempColor)
	{
		GradientDrawable rectShapeDrawable1 = new GradientDrawable(); // pre defined shape
		rectShapeDrawable1.setStroke(3, tempColor);
		rectShapeDrawable1.setCornerRadius(10);
		rectShapeDrawable1.setColor(Color.WHITE);
		Drawable[] arrayDrawables = { rectShapeDrawable1 };
		LayerDrawable liDrawable = new LayerDrawable(arrayDrawables);
		return liDrawable;
	}

	/**
	 * Pressed drop items show a flat fill in tempColor over the normal drop item background.
	 */
	public static void getStatesDropItem(Context context, View v, int tempColor)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, changeStrokeColorDropItem(context,
				tempColor));
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(
				R.drawable.lesson_drop_item_bg));
		stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R.drawable.lesson_drop_item_bg));
		v.setBackgroundDrawable(stateListDrawable);
	}

	/**
	 * Creates a flat rectangle filled with tempColor, with no stroke or rounding.
	 */
	public static LayerDrawable changeStrokeColorDropItem(Context context, int tempColor)
	{
		GradientDrawable rectShapeDrawable1 = new GradientDrawable(); // pre defined shape
		rectShapeDrawable1.setColor(tempColor);
		Drawable[] arrayDrawables = { rectShapeDrawable1 };
		LayerDrawable liDrawable = new LayerDrawable(arrayDrawables);
		return liDrawable;
	}

	private static final String	uriStringIcon_google		= "obb://assets" + File.separator + "icons" + File.separator;
	private static final String	uriStringHeader_google	= "obb://assets" + File.separator + "headers"
																+ File.separator;
	private static final String	uriStringThumbnail		= "obb://assets" + File.separator + "stills" + File.separator;

	/**
	 * Selects which obb folder fetchFromObb prefixes onto a relative path.
	 */
	public enum HEADERORICON
	{
		HEADER, ICON, THUMBNAILS
	}

	/**
	 * Only builds the URI string and logs it; nothing is read or checked for existence here.
	 */
	public static String fetchFromObb(final String relativePath, HEADERORICON type)
	{
		String uriString;
		if (type == HEADERORICON.ICON)
		{
			uriString = uriStringIcon_google + relativePath;
		}
		else if (type == HEADERORICON.THUMBNAILS)
		{
			uriString = uriStringThumbnail + relativePath;
		}
		else
		{
			uriString = uriStringHeader_google + relativePath;
		}
		Logger.d(TAG, "fetchFromObb :" + uriString);
		return uriString;
	}

	/**
	 * Picks a download-status image for a subject name and state; unknown names use the life
	 * images.
	 */
	public static int getDownLoadImageByName(Context context, String name, int state)
	{
		if (name.equalsIgnoreCase("Math"))
		{
			// Only COMPLETED and PAUSED have their own images; every other state, for every
			// subject, gets the start image.
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.maths_done;
			case ServiceConstant.PAUSED:
				return R.drawable.maths_pause;
			default:
				return R.drawable.maths_start;
			}
		}
		else if (name.equalsIgnoreCase("Science"))
		{
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.history_done;
			case ServiceConstant.PAUSED:
				return R.drawable.history_pause;
			default:
				return R.drawable.history_start;
			}
		}
		else if (name.equalsIgnoreCase("Social Studies"))
		{
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.social_done;
			case ServiceConstant.PAUSED:
				return R.drawable.social_pause;
			default:
				return R.drawable.social_start;
			}
		}
		else if (name.equalsIgnoreCase("Language"))
		{
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.lang_done;
			case ServiceConstant.PAUSED:
				return R.drawable.lang_pause;
			default:
				return R.drawable.lang_start;
			}
		}
		else if (name.equalsIgnoreCase("Summer Advantage"))
		{
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.summer_done;
			case ServiceConstant.PAUSED:
				return R.drawable.summer_pause;
			default:
				return R.drawable.summer_start;
			}
		}
		else if (name.equalsIgnoreCase("Life Advantage"))
		{
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.life_done;
			case ServiceConstant.PAUSED:
				return R.drawable.life_pause;
			default:
				return R.drawable.life_start;
			}
		}
		else
		{
			// Names matching none of the six subjects fall through here and reuse the life set.
			switch (state)
			{
			case ServiceConstant.COMPLETED:
				return R.drawable.life_done;
			case ServiceConstant.PAUSED:
				return R.drawable.life_pause;
			default:
				return R.drawable.life_start;
			}
		}
	}

	/**
	 * Builds a per-user preference key so each user keeps a separate auto-sync value.
	 */
	public static String getPrefKeyForAutoSync(Context context)
	{
		String key = "ndate";
		SharedPreferences prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);

		// With no selected user stored, the ID defaults to -1, so the key becomes "ndate-1"; user
		// 12 gives "ndate12".
		int currentUserId = prefs.getInt("selected_user_id", -1);

		String prefKey = key + currentUserId;

		return prefKey;
	}

	public static Date getDateFromString(String dateString)
	{
		Date date = null;
		// Uses the device's default locale and time zone; input must follow month/day/year with
		// slashes.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			date = simpleDateFormat.parse(dateString);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		// Null when parsing fails, so callers must check the result before use.
		return date;
	}

	/**
	 * Builds a standalone client, separate from the shared static one, so closeConnection does not
	 * affect it.
	 */
	public static HttpClient getNewHttpClient()
	{
		HttpParams params = new BasicHttpParams();

		// Both the read (socket) timeout and the connection timeout are 60 seconds, twice the
		// connection timeout used by getResponse.
		HttpConnectionParams.setSoTimeout(params, 60000);
		HttpConnectionParams.setConnectionTimeout(params, 60000);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpClient client = null;
		try
		{
			// Uses the library's default SSL socket factory, which validates server certificates
			// against the system trust store.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// The thread-safe connection manager lets one returned client serve requests from
			// several threads at once.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			client = new DefaultHttpClient(ccm, params);
		}
		catch (Exception ex)
		{
		}
		// Null only when building the client threw, since that exception is swallowed.
		return client;
	}

}
