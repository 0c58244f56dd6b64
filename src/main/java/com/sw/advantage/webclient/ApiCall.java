/*
 * Static helpers that call a web portal's JSON API through Apache HttpClient (and a URLConnection
 * for file downloads), parse the replies with Gson or org.json, and copy the results into
 * SharedPreferences and the local database. login posts the credentials, saves the Set-Cookie
 * value under "cookie_preferences" and the username under "user_preferences", then passes the
 * cookie to fetchAccount, which saves the first user's id as "selected_user_id" and writes
 * profiles, coins and stars through DBManager. searchResult reads that id back and saveProgress
 * reads the saved cookie, so both depend on a login having run first. Sync progress is reported
 * through AutoSyncService broadcasts. Most methods catch their own exceptions and return null or
 * false, but saveProgress lets I/O errors reach its caller.
 */
package com.sw.advantage.webclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sw.advantage.common.MySSLSocketFactory;
import com.sw.advantage.common.NetUtils;
import com.sw.advantage.common.Utilities;
import com.sw.advantage.common.Utils;
import com.sw.advantage.db.DBManager;
import com.sw.advantage.db.FinishedVideoAdapter;
import com.sw.advantage.db.StartVideoAdapter;
import com.sw.advantage.handlers.Logger;
import com.sw.advantage.model.AccountResponse;
import com.sw.advantage.model.AutoSyncResponse;
import com.sw.advantage.model.BookmarkResponse;
import com.sw.advantage.model.Coins;
import com.sw.advantage.model.Contents;
import com.sw.advantage.model.FinishedVideoBO;
import com.sw.advantage.model.LoginResponse;
import com.sw.advantage.model.SaveProgressModel;
import com.sw.advantage.model.StartVideoBO;
import com.sw.advantage.model.User;
import com.sw.advantage.searchmodel.ContentSearchResult;
import com.sw.advantage.searchmodel.MainArray;
import com.sw.advantage.searchmodel.SearchResultTest;
import com.sw.advantage.service.AutoSyncService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class ApiCall.
 */
public class ApiCall {
	
	/** The Constant TAG. */
	private static final String TAG = "ApiCall";

	/**
	 * Send request for update.
	 * 
	 * @param context
	 *            the context
	 * @param UpdateDate
	 *            the update date
	 * @return the auto sync response
	 */
	public static AutoSyncResponse sendRequestForUpdate(Context context,
			String UpdateDate) {
		// The date is appended to the query string as given, with no encoding.
		String URL = "https://www.portal.example/api/SiteExtract/GetSyncExtract" + "?lastUpdate=" + UpdateDate;

		Logger.d(TAG, "sendRequestForUpdate url: " + URL);

		// Reads an object saved earlier for this date; slashes are replaced so the date forms a
		// single file name, e.g. "a/b" becomes "AS_FILE_a_b.bin", not a nested path.
		AutoSyncResponse syncResponse = (AutoSyncResponse) Utils.readObToFile(
				context, "AS_FILE_" + UpdateDate.replace("/", "_")
						+ ".bin");

		AutoSyncResponse autoSyncResponse = null;
		HttpResponse response = null;
		try {
			BasicHttpContext localContext = new BasicHttpContext();
			// GET through the shared Utils helper with no extra parameters; a null response stands
			// for a failed request.
			response = Utils.getResponseUsingGetOrDelete(URL,
					Utils.DownLoadType.GET, null, localContext);

			// Every early exit sends the same fetching-failed broadcast and returns null, so
			// listeners see one outcome for each kind of missing response part.
			if (response == null) {
				AutoSyncService.sendBroadCast(context, 0, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_FAILED);
				return null;
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				AutoSyncService.sendBroadCast(context, 0, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_FAILED);
				return null;
			}

			InputStream inputStream = entity.getContent();

			if (inputStream == null) {
				AutoSyncService.sendBroadCast(context, 0, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_FAILED);
				return null;
			}

			// Progress goes 30 once a body stream exists, 60 after it is read into text, and 100
			// after parsing, all in the fetching stage.
			AutoSyncService.sendBroadCast(context, 30, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_STARTED);

			String result = Utils.convert2String(inputStream);

			AutoSyncService.sendBroadCast(context, 60, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_STARTED);

			if (result == null) {
				AutoSyncService.sendBroadCast(context, 0, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_FAILED);
				return null;
			}

			// extracted returns null when Utils.isValidJSON rejects the text, so a completed
			// broadcast can still be followed by a null return.
			autoSyncResponse = (AutoSyncResponse) extracted(
					AutoSyncResponse.class, result);

			AutoSyncService.sendBroadCast(context, 100, AutoSyncService.STAGE_FETCHING, AutoSyncService.STATUS_COMPLETED);

			return autoSyncResponse;
		} catch (IOException e) {
			// An IOException sends no failed broadcast; control falls through to closeConnection
			// and null.
			e.printStackTrace();
		}

		// Every path that does not throw returns earlier, so this line runs only after a caught
		// IOException.
		Utils.closeConnection();

		return null;
	}
	
	/**
	 * Login.
	 * 
	 * @param context
	 *            the context
	 * @param userEmail
	 *            the user email
	 * @param userPass
	 *            the user pass
	 * @return the login response
	 */
	public static LoginResponse login(Context context, String userEmail,
			String userPass) {
		// One context object holds the state for the single request made below.
		BasicHttpContext localContext = new BasicHttpContext();
		HttpClient client = Utils.getNewHttpClient();

		HttpPost httpPost = new HttpPost("https://www.portal.example/api/profile/login/");
		LoginResponse loginResponse = null;

		httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");

		try {

			// Capacity 3 matches the three form fields added next.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("xhr", "true"));
			nameValuePairs.add(new BasicNameValuePair("username", userEmail));
			nameValuePairs.add(new BasicNameValuePair("password", userPass));

			// The pairs are sent form-encoded, e.g. "xhr=true&username=...&password=...".
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Logger.d(TAG, "httpPost: " + httpPost.getURI().toString());
			HttpResponse response = NetUtils.getNewHttpClient().execute(httpPost, localContext);
			InputStream inputStream = response.getEntity().getContent();
			Gson gson = new Gson();
			String result = convertStreamToString(inputStream);
			Logger.d(TAG, "result : " + result);

			// Gson returns null for an empty body; the next line then throws NullPointerException,
			// which is caught below, and null is returned.
			loginResponse = gson.fromJson(result, LoginResponse.class);

			// The session is stored only when the return code is nonzero; a zero code returns the
			// parsed response without touching preferences.
			if (loginResponse.getReturn_code() != 0) {
				// getLastHeader returns null when no Set-Cookie header came back;
				// header.getValue() then throws, and the catch returns the parsed response without
				// users.
				Header header = response.getLastHeader("Set-Cookie");
				SharedPreferences sp = context.getSharedPreferences(
						"cookie_preferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// saveProgress later reads this value back as its Cookie header.
				editor.putString("Cookie", header.getValue());
				editor.commit();

				sp = context.getSharedPreferences(
						"user_preferences", Context.MODE_PRIVATE);

				editor = sp.edit();

				editor.putString("username", userEmail);
				editor.commit();
				// The cookie is passed on so the account call runs in the same session; if
				// fetchAccount returns null, getUsers throws and the response is returned without
				// users, though cookie and username are already committed.
				AccountResponse accountResponse = ApiCall.fetchAccount(context,
						header.getValue());
				loginResponse.setUsers(accountResponse.getUsers());
			}

			return loginResponse;
		} catch (ClientProtocolException e) {
			Logger.e(TAG, e.toString());
		} catch (IOException e) {
			Logger.e(TAG, e.toString());
		} catch (NullPointerException e) {
			Logger.e(TAG, e.toString());
		} catch (JsonParseException e) {
			Logger.e(TAG, e.toString());
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		// Reached only after a caught exception: null if parsing never finished, otherwise the
		// partly filled response.
		return loginResponse;

	}

	/**
	 * Convert stream to string.
	 * 
	 * @param inputStream
	 *            the input stream
	 * @return the string
	 */
	public static String convertStreamToString(InputStream inputStream) {
		// A null stream yields an empty string rather than null, so callers can parse without a
		// null check.
		if (inputStream == null) {
			return "";
		}
		// The reader decodes with the platform default charset and buffers 100 characters.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				inputStream), 100);
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			while ((line = br.readLine()) != null) {
				// Each line gets "\n" appended, including the last one, so "a\r\nb" comes back as
				// "a\nb\n".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			// On a read error the text read so far is still returned.
			Logger.e("IOException", e.getMessage());
		} catch (NullPointerException e) {
			Logger.e("NullPointerException", e.getMessage());
		} finally {
			try {
				// The caller's stream is closed in every case, so it cannot be read again
				// afterwards.
				inputStream.close();
			} catch (IOException e) {
				Logger.e("IOException", e.getMessage());
			}
		}
		return sb.toString();
	}

	/**
	 * Search result.
	 * 
	 * @param context
	 *            the context
	 * @param keyword
	 *            the keyword
	 * @param category
	 *            the category
	 * @param pageNumber
	 *            the page number
	 * @param pageSize
	 *            the page size
	 * @return the main array
	 */
	public static MainArray searchResult(Context context, String keyword,
			String category, String pageNumber, String pageSize) {
		String httpURL = null;
		SharedPreferences sp = context.getSharedPreferences(
				"user_preferences", Context.MODE_PRIVATE);
		// -1 is sent as the profile when fetchAccount has never stored a selected user.
		int userId = sp.getInt("selected_user_id", -1);
		// The keyword is percent-encoded; the other parameters go into the URL as given.
		httpURL = String
				.format("http://www.portal.example/api/siteextract/search/?profileId=%s&searchString=%s&contentTypes=%s&pageNumber=%s&pageSize=%s",
						"" + userId, android.net.Uri.encode(keyword), category, pageNumber,
						pageSize);

		// This client and context serve the one GET below.
		HttpClient client = Utils.getNewHttpClient();
		BasicHttpContext localContext = new BasicHttpContext();
		MainArray mainArray = null;
		InputStream inputStream = null;
		HttpGet httpGet = null;
		HttpResponse response = null;
		try {
			httpGet = new HttpGet(httpURL);
			httpGet.addHeader("Content-Type", "text/plain; charset=utf-8");
			response = client.execute(httpGet, localContext);
			inputStream = response.getEntity().getContent();
			String mainResponse = convertStreamToString(inputStream);
			Gson gson = new Gson();
			// A body that is not valid JSON throws JsonSyntaxException, caught below, leaving
			// mainArray null.
			mainArray = gson.fromJson(mainResponse, MainArray.class);
			if (mainArray != null) {
				int size = mainArray.size();
				if (size > 0) {
					// The loop covers index 0 only, so completion flags are set on the first
					// result group alone.
					for (int i = 0; i < 1; i++) {
						SearchResultTest mainArrays = mainArray.get(i);
						// A null result list throws NullPointerException, which none of the
						// catches below handle, so it reaches the caller.
						int resultSize = mainArrays.getContentSearchResults()
								.size();

						for (int j = 0; j < resultSize; j++) {
							ContentSearchResult contentSearchResult = mainArrays
									.getContentSearchResults().get(j);
							int contentId = contentSearchResult.getContentId();
							// Each result's completed flag comes from the local database, looked
							// up by content id.
							contentSearchResult.setCompleted(DBManager
									.fetchContentStatus(context, contentId));

						}
					}
				}

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		// Null after any caught error; otherwise the parsed groups with flags set on the first
		// group.
		return mainArray;
	}

	/**
	 * Bookmark.
	 * 
	 * @param context
	 *            the context
	 * @param contentId
	 *            the content id
	 * @param profileId
	 *            the profile id
	 * @return true, if successful
	 */
	public static boolean bookmark(Context context, String contentId,
			String profileId) {

		// The content id is appended unencoded; the profile travels in a header instead.
		String httpURL = "https://www.portal.example/api/bookmark/ToggleContentBookmark?contentId=" + contentId;

		BasicHttpContext localContext = new BasicHttpContext();
		HttpResponse response = null;
		HttpPost httpPost = null;
		try {
			HttpClient client = NetUtils.getNewHttpClient();
			httpPost = new HttpPost(httpURL);
			httpPost.addHeader("Content-Type", "text/plain; charset=utf-8");
			httpPost.addHeader("profileid", profileId);
			// One request: a second one would toggle the bookmark back.
			response = client.execute(httpPost, localContext);
			// Only status 200 counts as success; every other status and every caught error return
			// false.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				return true;
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetch account.
	 * 
	 * @param context
	 *            the context
	 * @param header
	 *            the header
	 * @return the account response
	 */
	public static AccountResponse fetchAccount(Context context, String header) {

		Logger.d(TAG, "fetchAccount url:" + "https://www.portal.example/api/profile/accountInfo/");

		HttpClient client = Utils.getNewHttpClient();
		BasicHttpContext localContext = new BasicHttpContext();
		AccountResponse accountResponse = null;
		InputStream inputstream = null;
		HttpGet httpGet = null;
		HttpResponse response = null;
		try {
			httpGet = new HttpGet("https://www.portal.example/api/profile/accountInfo/");
			// The cookie value saved at login identifies the session for this request.
			httpGet.addHeader("Cookie", header);
			httpGet.addHeader("Cache-Control", "no-cache");
			httpGet.addHeader("Content-Type", "application/json");
			httpGet.addHeader("Accept", "application/json");
			response = client.execute(httpGet, localContext);
			int statusCode = response.getStatusLine().getStatusCode();

			// Any status other than 200 returns null without touching preferences or the database.
			if (statusCode == HttpStatus.SC_OK) {
				inputstream = response.getEntity().getContent();
				Gson gson = new Gson();
				String stringResult = convertStreamToString(inputstream);

				accountResponse = gson.fromJson(stringResult,
						AccountResponse.class);

				Logger.d(TAG, "stringResult: " + stringResult);
				SharedPreferences sp = context.getSharedPreferences(
						"user_preferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				// The first user becomes the selected profile; an empty user list throws, and the
				// general catch returns the parsed response with nothing written to the database.
				editor.putInt("selected_user_id", accountResponse.getUsers()
						.get(0).getUserId());
				editor.commit();
				ArrayList<User> listUsers = accountResponse.getUsers();
				// Profiles, then coins, then stars are written for the same user list.
				DBManager.addUserProfiles(context, listUsers);
				DBManager.addCoinsToDB(context, listUsers);
				DBManager.addStarToDB(context, listUsers);
				editor.commit();
			}
		} catch (ClientProtocolException e) {
			Logger.e(TAG, e.toString());
		} catch (IOException e) {
			Logger.e(TAG, e.toString());
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		return accountResponse;

	}

	/**
	 * Fetch bookmarks.
	 * 
	 * @param context
	 *            the context
	 * @param profileId
	 *            the profile id
	 * @return the bookmark response[]
	 */
	public static BookmarkResponse[] fetchBookmarks(Context context,
			int profileId) {
		Logger.d(TAG, "GETBOOKMARKS url:" + "https://www.portal.example/api/bookmark/GetBookmarks/");
		Logger.d(TAG, "profileId:" + profileId);

		HttpClient client = Utils.getNewHttpClient();
		BasicHttpContext localContext = new BasicHttpContext();
		BookmarkResponse[] bookmarkResponses = null;
		HttpGet httpGet;
		HttpResponse response = null;
		try {
			httpGet = new HttpGet("https://www.portal.example/api/bookmark/GetBookmarks/");
			Log.e("TEST", "Bookmark_API_URL-----" + "https://www.portal.example/api/bookmark/GetBookmarks/");
			// The profile is chosen by header, not by query parameter.
			httpGet.addHeader("ProfileId", "" + profileId);
			httpGet.addHeader("Content-Type", "application/json");

			response = client.execute(httpGet, localContext);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				InputStream inputstream = response.getEntity().getContent();
				Gson gson = new Gson();
				String stringResult = convertStreamToString(inputstream);

				// TypeToken lets Gson build an array type; a body of JSON null yields null, so the
				// loop below throws and the general catch returns null.
				bookmarkResponses = gson.fromJson(stringResult,
						new TypeToken<BookmarkResponse[]>() {
						}.getType());
				Log.e("TEST", "BOOKMARK RESPONSE -------" + stringResult);
				// only bookmarks whose content is present locally are kept
				List<BookmarkResponse> listBookmarkResponses = new ArrayList<BookmarkResponse>();
				for (BookmarkResponse bookmarkResponse : bookmarkResponses) {
					int contentId = bookmarkResponse.getContentId();
					Contents contents = DBManager.fetchContent(context,
							contentId);
					// Bookmarks whose content has no local record are only logged and left out.
					if (contents == null) {
						Logger.d("CONTENTID", "" + contentId);
					} else {
						bookmarkResponse.setContent(contents);
						listBookmarkResponses.add(bookmarkResponse);
					}
				}

				// The array is replaced by the filtered list, e.g. 5 returned with 2 unknown
				// locally leaves 3.
				bookmarkResponses = listBookmarkResponses
						.toArray(new BookmarkResponse[listBookmarkResponses
								.size()]);
				Logger.d(TAG, "stringResult: " + stringResult);
			}
		} catch (ClientProtocolException e) {
			Logger.e(TAG, e.toString());
		} catch (IOException e) {
			Logger.e(TAG, e.toString());
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		} finally {

			// Logs the status line on every path where a response was received, including
			// failures.
			if (response != null) {
				Logger.d(TAG, "statusLine : " + response.getStatusLine());
			}
		}
		// Null when the status is not 200 or a caught error occurred before assignment.
		return bookmarkResponses;
	}

	/**
	 * Download resources.
	 * 
	 * @param context
	 *            the context
	 * @param strURL
	 *            the string url
	 * @return true, if successful
	 */
	public static boolean downloadResources(Context context, String strURL) {

		RandomAccessFile rAccessfile = null;
		try {
			// The last URL path segment serves both as the local file name and as the key for the
			// database check.
			String fileURL = getFileNameFromURL(strURL);
			File f = createFileInAssets(context, fileURL);

			Log.e("TEST", "doenload_API_URL-----" + fileURL);
			// An existing file skips the download only when the database flag for that name is
			// set; otherwise it is downloaded again over the old copy.
			if (f.exists()) {
				if(DBManager.isImageDownloadLater(context, fileURL))
					return true;
			}

			URL url = new URL(strURL);
			URLConnection connection = url.openConnection();
			if (connection == null) {
				return false;
			}
			connection.setAllowUserInteraction(true);
			connection.connect();
			// getContentLength returns -1 when the server sends no length, and then the size check
			// below never passes.
			long lenghtOfFile = connection.getContentLength();

			InputStream inputStream = connection.getInputStream();
			if (inputStream == null) {
				return false;
			}
			InputStream input = new BufferedInputStream(inputStream);
			// Mode "rw" creates the file when it is missing.
			rAccessfile = new RandomAccessFile(f, "rw");

			long total = 0;
			int count;
			byte data[] = new byte[1024];

			// Writing starts at offset 0 so the new data overwrites the start of any earlier copy.
			rAccessfile.seek(0);

			while ((count = input.read(data)) != -1) {
				total += count;
				rAccessfile.write(data, 0, count);
			}

			rAccessfile.close();
			input.close();

			// Success only when the byte count matches the announced length, e.g. 2048 announced
			// and two full 1024-byte reads give true.
			if (lenghtOfFile == total) {
				return true;
			}
		} catch (MalformedURLException e) {
			Logger.e(TAG, "downloadResources - " + e.getMessage());
		} catch (IOException e) {
			Logger.e(TAG, "downloadResources - " + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.e(TAG, "downloadResources - " + e.getMessage());
		} finally {
			try {
				// Closes the file again on paths where an exception skipped the close above; a
				// second close of the same file does no harm.
				if (rAccessfile != null) {
					rAccessfile.close();
				}
			} catch (Exception e) {
				Logger.e(TAG, "downloadResources - " + e.getMessage());
			}
		}

		return false;
	}

	/**
	 * Gets the file name from url.
	 * 
	 * @param URL
	 *            the url
	 * @return the file name from url
	 */
	public static String getFileNameFromURL(String URL) {
		String[] fileServrPath = URL.split("/");

		return fileServrPath[fileServrPath.length - 1];

	}

	/**
	 * Creates the file in assets.
	 * 
	 * @param context
	 *            the context
	 * @param fileURL
	 *            the file url
	 * @return the file
	 */
	private static File createFileInAssets(Context context, String fileURL) {

		// Only a path inside the "Assets" cache directory is built here; the file itself is
		// created when first opened for writing.
		File cacheDir = Utils.getExternalCacheDirectory(context, "Assets");

		File file = new File(cacheDir, fileURL);
		return file;
	}

	/**
	 * Extracted.
	 * 
	 * @param argClass
	 *            the arg class
	 * @param argString
	 *            the arg string
	 * @return the object
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private static Object extracted(Class<?> argClass, String argString)
			throws IOException {
		Gson gson = new Gson();
		Object mObject = null;
		// Text that fails the validity check is neither logged nor parsed, and null is returned.
		if (Utils.isValidJSON(argString)) {
			Logger.d(TAG, "extracted : " + argString);
			mObject = gson.fromJson(argString, argClass);
		}

		return mObject;
	}

	/**
	 * Check for update.
	 * 
	 * @param lastUpdate
	 *            the last update
	 * @return true, if successful
	 */
	public static boolean checkForUpdate(String lastUpdate) {
		// The date goes into the query string unencoded, as in sendRequestForUpdate.
		String URL = "https://www.portal.example/api/SiteExtract/AreChangesAvailable" + "?lastUpdate="
				+ lastUpdate;

		Logger.d(TAG, "checkForUpdate url: " + URL);

		HttpResponse response = null;
		try {
			BasicHttpContext localContext = new BasicHttpContext();
			response = Utils.getResponseUsingGetOrDelete(URL,
					Utils.DownLoadType.GET, null, localContext);
			if (response == null) {
				return false;
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return false;
			}

			InputStream inputStream = entity.getContent();
			if (inputStream == null) {
				return false;
			}

			String result = Utils.convert2String(inputStream);

			// A body that is not a JSON object throws JSONException, caught below, giving false.
			JSONObject jsonObject = new JSONObject(result);

			if (!jsonObject.has("status")) {
				return false;
			}
			// getString turns a JSON boolean into text, so both true and "TRUE" lead to a true
			// result.
			result = jsonObject.getString("status");

			Logger.d(TAG, "checkForUpdate url: " + result);
			if (result != null) {
				if (result.equalsIgnoreCase("true")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, since every other path has already returned.
		Utils.closeConnection();
		return false;
	}

	/**
	 * Save progress.
	 * 
	 * @param context
	 *            the context
	 * @param profileId
	 *            the profile id
	 * @return the string
	 * @throws ClientProtocolException
	 *             the client protocol exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static String saveProgress(Context context, int profileId)
			throws ClientProtocolException, IOException {

		BasicHttpParams httpParameters = new BasicHttpParams();
		SaveProgressModel progressModel = new SaveProgressModel();
		// Only the connect timeout is set here, at 10 seconds.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);

		// The same site code is sent twice: as a header string and as a field in the JSON body.
		int res_code = Utilities.getSiteCodeAccordingToDevice(context);

		String SiteCode = res_code + "";

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		SharedPreferences sp = context.getSharedPreferences(
				"cookie_preferences", Context.MODE_PRIVATE);
		// An empty cookie is sent when no login has stored one.
		String header = sp.getString("Cookie", "");

		HttpPost httpPost = new HttpPost("https://www.portal.example/api/profile/saveprogress/");

		Logger.v("URL", "https://www.portal.example/api/profile/saveprogress/");
		Log.e("TEST", "RES API URL----" + "https://www.portal.example/api/profile/saveprogress/");
		httpPost.addHeader("Cookie", header);
		httpPost.addHeader("Accept", "application/json");
		httpPost.addHeader("SiteCode", SiteCode);

		progressModel.setSiteCode(res_code);
		progressModel.setProfileId(profileId);

		// Only coins not yet marked as synced are included.
		List<Coins> arrEarnedCoins = DBManager.fetchNotSyncCoins(context);
		progressModel.setEarnedCoins(arrEarnedCoins);

		FinishedVideoAdapter finishedVideoAdapter = new FinishedVideoAdapter(
				context);
		FinishedVideoBO finishedVideoBO = finishedVideoAdapter
				.fetchVideofinished(profileId);
		// The id bounds are read before the request; the deletions after a successful reply use
		// exactly these bounds.
		int finishedVideoMin = finishedVideoBO.getMin();
		int finishedVideoMax = finishedVideoBO.getMax();
		progressModel.setVideosFinished(finishedVideoBO.getVideoFinishedList());
		StartVideoAdapter startVideoAdapter = new StartVideoAdapter(context);
		StartVideoBO starVideoBO = startVideoAdapter.fetchVideostart(profileId);
		int startVideoMin = starVideoBO.getMin();
		int startVideoMax = starVideoBO.getMax();
		progressModel.setVideosStarted(starVideoBO.getStartVideoList());

		// With no coins, started or finished videos, nothing is sent and null is returned.
		if (arrEarnedCoins.size() == 0
				&& progressModel.getVideosStarted().size() == 0
				&& progressModel.getVideosFinished().size() == 0) {
			return null;
		}
		Gson mGson = new Gson();
		String mStringJson = mGson.toJson(progressModel);
		System.out.println("ProgressModel + " + mStringJson);
		Log.e("TEST", "RES----" + mStringJson);
		HttpEntity mHttpEntity = makeEntity(mStringJson);
		httpPost.setEntity(mHttpEntity);

		HttpResponse response = httpClient.execute(httpPost);
		// The whole reply body is read as UTF-8 text before it is checked.
		String mResponse = EntityUtils.toString(response.getEntity(), "UTF-8");
		Log.e("TEST", "RES----" + mResponse);

		// A reply counts as success only with exactly this content type and no "error" substring;
		// e.g. "application/json" without the charset returns null and deletes nothing.
		if (!response.getEntity().getContentType().getValue()
				.equals("application/json; charset=utf-8")
				|| mResponse.contains("error")) {

			return null;
		}

		// deleting synced video progress from DB
		final FinishedVideoAdapter finishedVideoAdapter1 = new FinishedVideoAdapter(
				context);
		// Successfully sent rows are removed within the saved bounds for this profile only.
		finishedVideoAdapter1.deleteFinishedVideo(finishedVideoMin,
				finishedVideoMax, profileId);
		StartVideoAdapter mStartVideoAdapter = new StartVideoAdapter(context);
		mStartVideoAdapter.deleteStartVideo(startVideoMin, startVideoMax, profileId);

		return mResponse;

	}

	/**
	 * Make entity.
	 * 
	 * @param str
	 *            the str
	 * @return the string entity
	 */
	private static StringEntity makeEntity(String str) {
		StringEntity mStringEntity = null;
		try {
			// StringEntity(String) encodes with HttpClient's default content charset; an encoding
			// failure returns null.
			mStringEntity = new StringEntity(str);
			// The content type is set without a charset parameter.
			mStringEntity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			Log.d(TAG, "makeEntity: ");

		}
		return mStringEntity;
	}

	/**
	 * To save progress json.
	 * 
	 * @param context
	 *            the context
	 * @param profileId
	 *            the profile id
	 * @return the string
	 */
	static String toSaveProgressJson(Context context, int profileId) {
		JSONObject jsonObject = new JSONObject();
		try {

			int res_code = Utilities.getSiteCodeAccordingToDevice(context);
			String SiteCode = res_code + "";

			// SiteCode goes in as a string here, so a code of 12 serializes as "12".
			jsonObject.put("ProfileId", profileId);
			jsonObject.put("SiteCode", SiteCode);

			JSONArray coinsJsonArray = new JSONArray();

			List<Coins> coins = DBManager.fetchNotSyncCoins(context);
			for (int i = 0; i < coins.size(); i++) {
				Coins coin = coins.get(i);
				JSONObject jsonObject2 = new JSONObject();
				// Each coin carries only its created value and content id.
				jsonObject2.put("Created", coin.getCreated());
				jsonObject2.put("ContentId", coin.getContentId());
				coinsJsonArray.put(jsonObject2);
			}
			jsonObject.put("earnedCoins", coinsJsonArray);

		} catch (JSONException e) {
			// A JSONException leaves whatever keys were added before it and still returns text.
			e.printStackTrace();
		}

		return jsonObject.toString();
	}


	/**
	 * Creates the http client.
	 * 
	 * @return the http client
	 */
	private static HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();

		// HTTP/1.1 with Expect: 100-continue, so bodies wait for the server's go-ahead.
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params,
				org.apache.http.protocol.HTTP.DEFAULT_CONTENT_CHARSET);
		HttpProtocolParams.setUseExpectContinue(params, true);
		// Only the connect timeout is set, at 180 seconds; reads have no timeout set here.
		HttpConnectionParams.setConnectionTimeout(params, 180 * 1000);

		SchemeRegistry schReg = new SchemeRegistry();
		// Plain http goes to port 80 and https to 443 through the factory from getSocket.
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", getSocket(), 443));

		// The thread-safe manager lets one client serve requests from several threads.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		HttpClient client = new DefaultHttpClient(conMgr, params);
		return client;
	}

	/**
	 * Gets the socket.
	 * 
	 * @return the socket
	 */
	private static SSLSocketFactory getSocket() {
		// Returns the library's default SSL socket factory unchanged.
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		return sf;
	}
}
