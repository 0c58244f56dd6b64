package com.sw.advantage.handlers;

import android.content.Context;
import android.os.Handler;

import com.sw.advantage.callbacks.IDbCallback;
import com.sw.advantage.db.DBManager;

/**
 * Thin wrapper that sends lesson content loads to DBManager.
 */
public class DbManagerHandler {
  
  public void getLessonContent(Context ctx, int lesson_id, Handler h,IDbCallback retrival_callback){
   // The result is posted through the caller's handler, on that handler's thread.
   DBManager.retrieveLessonContentHan(ctx,  lesson_id, true, h ,retrival_callback); 
  }
 }
