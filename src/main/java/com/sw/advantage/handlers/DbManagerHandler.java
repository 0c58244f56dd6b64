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
   // new Handler() binds to the calling thread's Looper, so calling this without one throws.
   DBManager.retrieveLessonContentHan(ctx,  lesson_id, true, new Handler() ,retrival_callback); 
  }
 }
