/*
 * Turns raw touch events into single click, double click or move, and reports them to an
 * OnDoubleClickListener. dispatchTouchEvent counts ACTION_DOWN events. The first one schedules a
 * delayed task on cleanClickTimer that reports a single click, unless a double click or a move was
 * flagged in the meantime, and then resets all click state. A second down within CLICK_DELAY
 * reports a double click straight away. The caller's thread and the timer thread share these
 * fields under the instance lock. clearTimer nulls the timer, so it should be the last call.
 */
package com.fenratia.srpaas.video.listener;

import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class onTouchEventListener {
    private OnDoubleClickListener listener;
      //拖拉照片模式
      private static final int DRAG = 1;
      //放大缩小照片模式
      private static final int ZOOM = 2;
      /**
       * Position of the last ACTION_DOWN. Moves are measured from here, not from the previous
       * move.
       */
      private float mLastMotionX;
      private float mLastMotionY;
      //控制触摸点移位距离
      private static final int MOVE_OFFSET = 20;


      //单/双击相关
      private TimerTask mTimerTask;
      /**
       * Double-click window in ms. The single-click task runs 50 ms after the window closes, so a
       * second down right at 300 ms is counted before that task checks isDoubleClick.
       */
      private int CLICK_DELAY = 300;
      //点击次数
      private int clickCount;
      //第一次点击时间
      private long firstClickTime;
      private Timer cleanClickTimer = new Timer();
      //是否双击
      private boolean isDoubleClick = false;
      //是否发生位移
      private boolean isMoveClick = false;

      public onTouchEventListener(OnDoubleClickListener listener) {
          this.listener = listener;
      }

      public interface OnDoubleClickListener {
          void onSingleClick(MotionEvent event);

          void onDoubleClick(MotionEvent event);

          void onMoveClick(MotionEvent event);
      }
      /**
       * Cancels the timer and any pending task, so a single click that has not yet been reported
       * is dropped.
       */
      public void clearTimer(){
          if (cleanClickTimer != null) {
              cleanClickTimer.cancel();
              cleanClickTimer.purge();
              cleanClickTimer = null;
          }
          if(mTimerTask != null){
              mTimerTask.cancel();
              mTimerTask = null;
          }

      }

      /**
       * Synchronized on the same lock as the timer task, so the counters and flags are never
       * changed by both threads at once.
       */
      public synchronized void dispatchTouchEvent(final MotionEvent event) {
          final float y = event.getY();
          final float x = event.getX();
          switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                  mLastMotionY = y;
                  mLastMotionX = x;
                  clickCount++;
                  if (clickCount == 1) {
                      //记录第一次点击时间
                      firstClickTime = System.currentTimeMillis();
                      // Works on a copy because the framework may reuse the event object it passed
                      // in, and the task runs later.
                      final MotionEvent downEvent = MotionEvent.obtain(event);
                      mTimerTask = new TimerTask() {
                          @Override
                          public void run() {
                              synchronized (onTouchEventListener.this) {
                              if (listener != null && !isDoubleClick && !isMoveClick) {
                                  listener.onSingleClick(downEvent);
                              }
                              //重置点击状态
                              clickCount = 0;
                              firstClickTime = 0;
                              isDoubleClick = false;
                              isMoveClick = false;
                              }
                          }
                      };
                      cleanClickTimer.schedule(mTimerTask, CLICK_DELAY + 50);
                  } else if (clickCount == 2) {

                      // Example: first down at t=1000, second at t=1250. 250 ≤ 300, so a double
                      // click is reported and the task at t=1350 skips the single click. If the
                      // second down comes at t=1320, the gap is 320, no double click is reported,
                      // and the task still reports a single click using the first down.
                      if (System.currentTimeMillis() - firstClickTime <= CLICK_DELAY) {
                          if (listener != null) {
                              listener.onDoubleClick(event);
                          }
                          isDoubleClick = true;
                      }
                      //重置点击状态
                      clickCount = 0;
                      firstClickTime = 0;
                  }
                  break;
              case MotionEvent.ACTION_MOVE:
                  // Example: down at (100,100), move to (115,125). dx=15 and dy=25, and 25 > 20
                  // counts as a move.
                  final int offsetY = (int) Math.abs(y - mLastMotionY);
                  boolean isXOffset = (int) Math.abs(x - mLastMotionX) > MOVE_OFFSET ? true : false;
                  boolean isYOffset = offsetY > MOVE_OFFSET ? true : false;
                  //当在X轴或Y轴的位移大于 最小位移距离 则发生了位移事件
                  if (isYOffset || isXOffset) {
                      if (listener != null) {
                          listener.onMoveClick(event);
                      }
                      // onMoveClick fires on every move past the threshold. The flag also stops
                      // the pending single click.
                      isMoveClick = true;
                      clickCount = 0;
                      firstClickTime = 0;
                  }
                  break;
          }
      }
  }
