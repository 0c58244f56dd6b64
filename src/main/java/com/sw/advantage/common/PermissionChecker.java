/*
 * Keeps a list of runtime permissions, each tagged with its own request code, and asks for them
 * through ActivityCompat using the stored Context cast to Activity, so that Context must be an
 * Activity. Callers first register permissions with setAppPermissionsList, then call
 * isAllPermissionsGranted or checkAllPermssions. When the result arrives,
 * onRequestPermissionsResult finds the entry by its request code, records whether it was granted
 * and passes that to the optional callback.
 */
package com.sw.advantage.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionChecker extends Activity {

	private ArrayList<AppPermission> appPermissions = new ArrayList<>();
	private Context context;
	private PermissionCheckerCallback permissionCheckerCallback;
	/**
	 * Next request code to hand out. It starts at 0 and keeps counting across every
	 * setAppPermissionsList call, so the codes stay unique within one instance: registering two
	 * permissions and then one more gives codes 0, 1 and 2.
	 */
	int rc = 0;
	public interface PermissionCheckerCallback{
		void permissionListener(String permission, boolean approved);
	}

	public PermissionChecker(Context context) {
		this.context = context;
	}

	public PermissionChecker(Context context, PermissionCheckerCallback permissionCheckerCallback) {
		this.context = context;
		this.permissionCheckerCallback = permissionCheckerCallback;
	}

	/**
	 * Registers the given permissions, each with its own request code.
	 * @param permissions
	 */
	public void setAppPermissionsList(ArrayList<String> permissions){

		for (String permission: permissions){
			AppPermission appPermission = new AppPermission();
			appPermission.permission = permission;
			appPermission.requestCode = rc++;
			appPermissions.add(appPermission);
		}
	}

	/**
	 * Registers the given permissions, each with its own request code.
	 * @param permissions
	 */
	public void setAppPermissionsList(String...permissions){

		for (String permission: permissions){
			AppPermission appPermission = new AppPermission();
			appPermission.permission = permission;
			appPermission.requestCode = rc++;
			appPermissions.add(appPermission);
		}
	}

	/**
	 * Requests the registered permissions at once, under the first one's request code.
	 */
	public void checkAllPermssions(){
		// At least one permission must be registered first, because the request code is read from
		// index 0.
		String[] allPermissions = new String[appPermissions.size()];
		for (int i = 0; i<=appPermissions.size()-1; i++){
			allPermissions[i] = appPermissions.get(i).permission;
		}

		ActivityCompat.requestPermissions((Activity)context, allPermissions,
				appPermissions.get(0).requestCode);
	}

	/**
	 *  Check if all application permission is granted
	 * @return
	 */
	public boolean isAllPermissionsGranted(){

		// Asks the system for each permission's current state rather than reading the isGranted
		// flags. An empty list returns true.
		for (AppPermission appPermission: appPermissions){
			if (ContextCompat.checkSelfPermission(context, appPermission.permission)
					!= PackageManager.PERMISSION_GRANTED)
				return false;
		}

		return true;
	}

	/**
	 *
	 * @param requestCode
	 * @return AppPermission registered with the request code, or null
	 */
	public AppPermission getPermissionByCode(int requestCode){

		for (AppPermission appPermission: appPermissions){
			if (appPermission.requestCode ==  requestCode)
				return appPermission;
		}

		return null;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
	    // The request code must be one registered here. Only the first grant result is recorded,
	    // and only against the entry for that code, so after checkAllPermssions only the first
	    // permission's flag and callback are updated.
	    AppPermission appPermission = getPermissionByCode(requestCode);
	    appPermission.isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
	    if (permissionCheckerCallback != null)
		    permissionCheckerCallback.permissionListener(appPermission.permission, appPermission.isGranted);
	}

	class AppPermission{
		String permission;
		int requestCode;
		/**
		 * Starts false and changes only in onRequestPermissionsResult.
		 */
		boolean isGranted = false;
	}
}
