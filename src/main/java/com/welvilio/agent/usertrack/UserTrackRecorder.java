/*
 * Keeps a bounded history of screen visits (activities and fragments), each with the lifecycle and
 * method calls seen during it, so that other code can collect or read it later. The send methods
 * post events to a background HandlerThread. There, WorkerHandler passes each event, chosen by
 * message code, to the static handle methods. These update the shared current-activity state, the
 * per-fragment FragmentTrack entries and the function lists, and call recordTrack when a visit
 * ends. Finished visits pile up in tracks: collectTracks hands them out in batches tracked by
 * sentIndex, and getRecentTracks and getTracksWithCurrent return the newest ones. Events sent
 * before startWorker has built the handler are dropped.
 */
package com.welvilio.agent.usertrack;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.android.business.entity.FunctionBean;
import com.welvilio.agent.android.business.entity.UserTrackBean;
import com.welvilio.agent.core.ActivityRefresher;
import com.welvilio.agent.core.TimeConverter;
import com.welvilio.agent.custom.CustomModule;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.method.MethodEvent;
import com.welvilio.agent.trace.TraceEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UserTrackRecorder
{
  /**
   * Matches the literal cap of 50 used by addFunction for function lists and by
   * getOrCreateFragment for the fragment map.
   */
  public static final int MAX_TRACKS = 50;
  /**
   * Message codes for the worker; WorkerHandler.handleMessage switches on the same numbers 1, 2
   * and 3.
   */
  public static final byte ACTIVITY_MSG = 1;
  public static final byte FRAGMENT_MSG = 2;
  public static final byte METHOD_MSG = 3;
  /**
   * Bundle keys under which sendMessage serializes each event; handleMessage reads them back with
   * the same literal strings.
   */
  public static final String ACTIVITY_DATA = "activity_data";
  public static final String FRAGMENT_DATA = "fragment_data";
  public static final String METHOD_DATA = "method_data";
  public HandlerThread workerThread;
  public Handler workerHandler;
  /**
   * Screen name used when no activity is current; it is restored after an activity's phase-1
   * pause.
   */
  public String currentActivityName = "Launcher";
  /**
   * Event name joined with phase of the last handled activity event; a following event with the
   * same pair is ignored, so a repeated callback is counted once.
   */
  public volatile String lastActivityKey = "";
  /**
   * Key into fragmentTracks of the fragment from the latest phase-0 fragment event, or 0 after a
   * reset; buildCurrentTrack reads it.
   */
  public int currentFragmentId;
  /**
   * Activity start and end times after convertTime; 0 means not set, and recordTrack only keeps a
   * duration when both are above 0.
   */
  public long activityStartTime;
  public long activityEndTime;
  public volatile String lastMethodKey = "";
  /**
   * Number of leading beans in tracks that collectTracks has already handed out; recordTrack
   * lowers it by one when it evicts the oldest bean, so it keeps pointing past the same beans.
   */
  public volatile AtomicInteger sentIndex = new AtomicInteger(0);
  /**
   * Limit on how many tracks getRecentTracks and getTracksWithCurrent return; default 20.
   */
  public final AtomicInteger maxActivities = new AtomicInteger(20);
  /**
   * Batch size for collectTracks; at its default of 0, collectTracks returns nothing and evicted
   * beans are not kept in retiredTracks.
   */
  public final AtomicInteger maxFragments = new AtomicInteger(0);
  /**
   * Finished visits, oldest first; compound reads and writes also lock on this list so that size
   * checks and index access stay consistent.
   */
  public final List<UserTrackBean> tracks = Collections.synchronizedList(new LinkedList<>());
  /**
   * Beans evicted from tracks before collectTracks handed them out; collectTracks returns these
   * first.
   */
  public final List<UserTrackBean> retiredTracks = Collections.synchronizedList(new LinkedList<>());
  /**
   * Fragment visit state keyed by fragment id; lookups and scans lock on this array.
   */
  public final SparseArray<FragmentTrack> fragmentTracks = new SparseArray<>();
  /**
   * Activity-level function entries for the current visit; cleared when an activity pause is
   * recorded.
   */
  public final List<FunctionBean> functions = new ArrayList<>();

  public UserTrackRecorder() {}

  // The parameter only tells this constructor apart from the default one.
  public UserTrackRecorder(byte marker)
  {
    this();
  }
  
  /**
   * Appends a new entry built from the arguments, keeping at most 50 by dropping index 0 first; a
   * null list makes it a no-op, and any exception is swallowed.
   */
  public static void addFunction(long startTime, String className, String eventName, List<FunctionBean> list)
  {
    try
    {
      FunctionBean bean = new FunctionBean();
      bean.mStartTime = startTime;
      bean.mClassName = className;
      bean.mEvent = eventName;
      if (list == null) {
        return;
      }
      if (list.size() >= 50) {
        list.remove(0);
      }
      list.add(bean);
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Only type 5 events are decorated; other types return the bare method name. Example: name
   * "click", parameter "p", value "v", tag "t" gives "click(p,v#t)"; with no parameter it gives
   * "clickv#t", without brackets.
   */
  public static String buildMethodName(MethodEvent event)
  {
    String name = event.getMethodName();
    if (event.getType() == 5)
    {
      boolean bracketOpen;
      if (event.getParameter() != null)
      {
        name = name + "(" + event.getParameter() + ",";
        bracketOpen = true;
      }
      else
      {
        bracketOpen = false;
      }
      if (event.getValue() != null) {
        name = name + event.getValue();
      }
      if (event.getTag() != null) {
        name = name + "#" + event.getTag();
      }
      if (bracketOpen) {
        name = name + ")";
      }
    }
    return name;
  }
  
  /**
   * Passes the time through TimeConverter.toMicros and returns 10000 when the result is zero or
   * negative, so a converted time is never 0, which elsewhere means unset.
   */
  public static long convertTime(long time)
  {
    long converted = TimeConverter.toMicros(time);
    return converted <= 0L ? 10000L : converted;
  }
  
  /**
   * The holder class is initialised on the first call, so the single instance is created lazily
   * and only once by the JVM class loader.
   */
  public static UserTrackRecorder getInstance()
  {
    return InstanceHolder.INSTANCE;
  }
  
  /**
   * Runs on the worker thread. In phase 0, onResume sets the start time and the create, start,
   * resume and pause callbacks are logged as functions. In phase 1, onPause closes the visit.
   * Every other combination only updates the activity name and the last key.
   */
  public static void handleActivityEvent(UserTrackRecorder recorder, ActivityEvent event)
  {
    if ((event != null) && (!recorder.lastActivityKey.equals(event.getEventName() + event.getPhase())))
    {
      recorder.currentActivityName = event.getActivityName();
      int phase = event.getPhase();
      if (phase != 0)
      {
        if ((phase == 1) && (ActivityEvent.ON_PAUSE.equals(event.getEventName())))
        {
          // The end time must be set before recordTrack(null) reads it; the reset that follows
          // empties functions and fragment tracks so the next activity starts clean.
          recorder.activityEndTime = convertTime(event.getTimestamp());
          recorder.recordTrack(null);
          recorder.currentFragmentId = 0;
          recorder.currentActivityName = "Launcher";
          recorder.activityStartTime = 0L;
          recorder.activityEndTime = 0L;
          recorder.functions.clear();
          recorder.fragmentTracks.clear();
        }
      }
      else
      {
        if (ActivityEvent.ON_RESUME.equals(event.getEventName())) {
          recorder.activityStartTime = convertTime(event.getTimestamp());
        }
        if ((ActivityEvent.ON_CREATE.equals(event.getEventName())) || (ActivityEvent.ON_START.equals(event.getEventName())) || (ActivityEvent.ON_RESUME.equals(event.getEventName())) || (ActivityEvent.ON_PAUSE.equals(event.getEventName()))) {
          addFunction(convertTime(event.getTimestamp()), event.getActivityName(), event.getEventName(), recorder.functions);
        }
      }
      // Storing name plus phase, e.g. the pause name followed by "1", makes an immediate repeat of
      // the same event a no-op.
      recorder.lastActivityKey = "";
      recorder.lastActivityKey = (event.getEventName() + event.getPhase());
    }
  }
  
  /**
   * Handles only phase-0 events. Resume and showing events open a fragment visit without recording
   * it. Hiding, a false visibility hint, or a pause while visible close the visit and record it
   * through recordTrack. Exceptions are swallowed.
   */
  public static void handleFragmentEvent(UserTrackRecorder recorder, FragmentEvent event)
  {
    try
    {
      if ((event != null) && (event.getPhase() == 0))
      {
        // Marks this fragment as current, so buildCurrentTrack reports it even after the
        // activity-level state has changed.
        recorder.currentFragmentId = event.getFragmentId();
        FragmentTrack track = recorder.getOrCreateFragment(event);
        if ((FragmentEvent.ON_CREATE.equals(event.getEventName())) || (FragmentEvent.ON_RESUME.equals(event.getEventName()))) {
          addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName(), track.functions);
        }
        if (FragmentEvent.ON_RESUME.equals(event.getEventName()))
        {
          track.startTime = convertTime(event.getTimestamp());
          // After the fragment has received setUserVisibleHint, resume no longer marks it visible;
          // from then on only the hint decides visibility.
          if (!track.hasUserVisibleHint) {
            track.visible = true;
          }
          return;
        }
        if (FragmentEvent.ON_HIDDEN_CHANGED.equals(event.getEventName()))
        {
          if (!event.isHidden())
          {
            track.startTime = convertTime(event.getTimestamp());
            track.visible = true;
            // The function is logged with the hidden flag appended, e.g. the event name followed
            // by "/false".
            addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName() + "/" + event.isHidden(), track.functions);
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          track.visible = false;
        }
        else if (FragmentEvent.SET_USER_VISIBLE_HINT.equals(event.getEventName()))
        {
          track.hasUserVisibleHint = true;
          if (event.isUserVisibleHint())
          {
            track.startTime = convertTime(event.getTimestamp());
            track.visible = true;
            addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName() + "/" + event.isUserVisibleHint(), track.functions);
            return;
          }
          if (event.isUserVisibleHint()) {
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          track.visible = false;
        }
        else
        {
          // Any other event name, or a pause of a fragment already hidden, returns without
          // recording; so a pause that follows a hide does not record the same visit twice.
          if ((!FragmentEvent.ON_PAUSE.equals(event.getEventName())) || (track == null) || (!track.visible)) {
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName(), track.functions);
        }
        // Reached after a hide, a false hint or a visible pause; recordTrack copies the fragment's
        // function list and then clears it.
        recorder.recordTrack(track);
      }
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Takes only type 5, phase 0 events whose method name and phase differ from the previous event.
   * Such a call is logged to a fragment whose name contains the event's class name, or to the
   * activity list when no fragment matches. The last key is updated for every non-null event,
   * including skipped types.
   */
  public static void handleMethodEvent(UserTrackRecorder recorder, MethodEvent event)
  {
    if (event == null) {
      return;
    }
    try
    {
      if ((event.getType() == 5) && (event.getPhase() == 0) && (!recorder.lastMethodKey.equals(event.getMethodName() + event.getPhase())))
      {
        FragmentTrack matched = null;
        String className = event.getClassName();
        synchronized (recorder.fragmentTracks)
        {
          int matches = 0;
          // When several fragment names contain the class name, the last match in key order wins;
          // e.g. class "Home" matches a fragment named "HomeFragment".
          for (int index = 0; index < recorder.fragmentTracks.size(); index++)
          {
            FragmentTrack track = recorder.fragmentTracks.valueAt(index);
            if (track != null)
            {
              String fragmentName = track.fragmentName;
              if ((fragmentName != null) && (fragmentName.contains(className)))
              {
                matches++;
                matched = track;
              }
            }
          }
          if (matches > 0)
          {
            // Looks the match up again by its hashCode field, which getOrCreateFragment sets to
            // the fragment id used as its key.
            FragmentTrack track = recorder.fragmentTracks.get(matched.hashCode);
            if (track != null) {
              addFunction(convertTime(event.getTimestamp()), event.getClassName(), buildMethodName(event), track.functions);
            }
          }
          else
          {
            addFunction(convertTime(event.getTimestamp()), event.getClassName(), buildMethodName(event), recorder.functions);
          }
        }
      }
      recorder.lastMethodKey = "";
      recorder.lastMethodKey = (event.getMethodName() + event.getPhase());
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Builds a bean for the screen still in progress without recording it. Unlike recordTrack, it
   * leaves the function lists uncleared. If no end time is set yet, it measures up to "now"
   * without storing that as the end time.
   */
  private UserTrackBean buildCurrentTrack()
  {
    UserTrackBean bean = new UserTrackBean();
    try
    {
      // Prefers the track of the last fragment event if it is still in the map; otherwise
      // describes the activity-level visit.
      FragmentTrack track = this.fragmentTracks.get(this.currentFragmentId);
      String fallbackName = "Launcher";
      if (track != null)
      {
        bean.mActivityName = track.activityName != null ? track.activityName : fallbackName;
        bean.mStartTime = track.startTime;
        bean.mFragmentName = track.fragmentName;
        // Example: start 1000, no end and a converted now of 4000 give a stay of 3000; a
        // difference of zero or less leaves mStayingTime at its default.
        long endTime = track.endTime > 0L ? track.endTime : convertTime(SystemClock.uptimeMillis());
        if (endTime - track.startTime > 0L) {
          bean.mStayingTime = endTime - track.startTime;
        }
        bean.mFunctions = new ArrayList<>();
        if ((track.functions != null) && (track.functions.size() > 0)) {
          bean.mFunctions.addAll(track.functions);
        }
      }
      else
      {
        if (this.currentActivityName == null) {
          bean.mActivityName = "Launcher";
        } else {
          bean.mActivityName = this.currentActivityName;
        }
        bean.mFragmentName = "";
        bean.mStartTime = this.activityStartTime;
        long endTime = this.activityEndTime > 0L ? this.activityEndTime : convertTime(SystemClock.uptimeMillis());
        if (endTime - this.activityStartTime > 0L) {
          bean.mStayingTime = endTime - this.activityStartTime;
        }
        bean.mFunctions = new ArrayList<>();
        if (this.functions.size() > 0) {
          bean.mFunctions.addAll(this.functions);
        }
      }
      ActivityRefresher.getInstance();
      // Tags the bean with the user id from CustomModule, as recordTrack does.
      bean.mMemberId = CustomModule.getUserId();
    }
    catch (Throwable ignored) {}
    return bean;
  }
  
  /**
   * Applies the same rules as handleActivityEvent to this instance's own fields.
   */
  private void onActivityEvent(ActivityEvent event)
  {
    if ((event != null) && (!this.lastActivityKey.equals(event.getEventName() + event.getPhase())))
    {
      this.currentActivityName = event.getActivityName();
      int phase = event.getPhase();
      if (phase != 0)
      {
        if ((phase == 1) && (ActivityEvent.ON_PAUSE.equals(event.getEventName())))
        {
          this.activityEndTime = convertTime(event.getTimestamp());
          recordTrack(null);
          this.currentFragmentId = 0;
          this.currentActivityName = "Launcher";
          this.activityStartTime = 0L;
          this.activityEndTime = 0L;
          this.functions.clear();
          this.fragmentTracks.clear();
        }
      }
      else
      {
        if (ActivityEvent.ON_RESUME.equals(event.getEventName())) {
          this.activityStartTime = convertTime(event.getTimestamp());
        }
        if ((ActivityEvent.ON_CREATE.equals(event.getEventName())) || (ActivityEvent.ON_START.equals(event.getEventName())) || (ActivityEvent.ON_RESUME.equals(event.getEventName())) || (ActivityEvent.ON_PAUSE.equals(event.getEventName()))) {
          addFunction(convertTime(event.getTimestamp()), event.getActivityName(), event.getEventName(), this.functions);
        }
      }
      this.lastActivityKey = "";
      this.lastActivityKey = (event.getEventName() + event.getPhase());
    }
  }
  
  /**
   * Applies the same rules as handleFragmentEvent to this instance, with the null check made
   * before the try block.
   */
  private void onFragmentEvent(FragmentEvent event)
  {
    if (event == null) {
      return;
    }
    try
    {
      if (event.getPhase() == 0)
      {
        this.currentFragmentId = event.getFragmentId();
        FragmentTrack track = getOrCreateFragment(event);
        if ((FragmentEvent.ON_CREATE.equals(event.getEventName())) || (FragmentEvent.ON_RESUME.equals(event.getEventName()))) {
          addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName(), track.functions);
        }
        if (FragmentEvent.ON_RESUME.equals(event.getEventName()))
        {
          track.startTime = convertTime(event.getTimestamp());
          if (!track.hasUserVisibleHint) {
            track.visible = true;
          }
          return;
        }
        if (FragmentEvent.ON_HIDDEN_CHANGED.equals(event.getEventName()))
        {
          if (!event.isHidden())
          {
            track.startTime = convertTime(event.getTimestamp());
            track.visible = true;
            addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName() + "/" + event.isHidden(), track.functions);
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          track.visible = false;
        }
        else if (FragmentEvent.SET_USER_VISIBLE_HINT.equals(event.getEventName()))
        {
          track.hasUserVisibleHint = true;
          if (event.isUserVisibleHint())
          {
            track.startTime = convertTime(event.getTimestamp());
            track.visible = true;
            addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName() + "/" + event.isUserVisibleHint(), track.functions);
            return;
          }
          if (event.isUserVisibleHint()) {
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          track.visible = false;
        }
        else
        {
          if ((!FragmentEvent.ON_PAUSE.equals(event.getEventName())) || (track == null) || (!track.visible)) {
            return;
          }
          track.endTime = convertTime(event.getTimestamp());
          addFunction(convertTime(event.getTimestamp()), event.getFragmentName(), event.getEventName(), track.functions);
        }
        recordTrack(track);
      }
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Applies the same rules as handleMethodEvent to this instance.
   */
  private void onMethodEvent(MethodEvent event)
  {
    if (event == null) {
      return;
    }
    try
    {
      if ((event.getType() == 5) && (event.getPhase() == 0) && (!this.lastMethodKey.equals(event.getMethodName() + event.getPhase())))
      {
        FragmentTrack matched = null;
        String className = event.getClassName();
        synchronized (this.fragmentTracks)
        {
          int matches = 0;
          for (int index = 0; index < this.fragmentTracks.size(); index++)
          {
            FragmentTrack track = this.fragmentTracks.valueAt(index);
            if (track != null)
            {
              String fragmentName = track.fragmentName;
              if ((fragmentName != null) && (fragmentName.contains(className)))
              {
                matches++;
                matched = track;
              }
            }
          }
          if (matches > 0)
          {
            FragmentTrack track = this.fragmentTracks.get(matched.hashCode);
            if (track != null) {
              addFunction(convertTime(event.getTimestamp()), event.getClassName(), buildMethodName(event), track.functions);
            }
          }
          else
          {
            addFunction(convertTime(event.getTimestamp()), event.getClassName(), buildMethodName(event), this.functions);
          }
        }
      }
      this.lastMethodKey = "";
      this.lastMethodKey = (event.getMethodName() + event.getPhase());
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Returns the current-visit state to its starting values, the same reset done after an activity
   * pause; tracks and retiredTracks are left as they are.
   */
  private void resetState()
  {
    this.currentFragmentId = 0;
    this.currentActivityName = "Launcher";
    this.activityStartTime = 0L;
    this.activityEndTime = 0L;
    this.functions.clear();
    this.fragmentTracks.clear();
  }
  
  /**
   * Builds a bean from the given fragment track, or from activity-level state when track is null,
   * and appends it to tracks under the tracks lock. A fragment with no activity name is skipped.
   * Start and stay are kept only when both times are set and the end is later than the start;
   * otherwise both are 0.
   */
  private void recordTrack(FragmentTrack track)
  {
    try
    {
      synchronized (this.tracks)
      {
        UserTrackBean bean;
        if (track != null)
        {
          if (track.activityName == null) {
            return;
          }
          bean = new UserTrackBean();
          if ((track.startTime > 0L) && (track.endTime > 0L) && (track.endTime - track.startTime > 0L))
          {
            bean.mStartTime = track.startTime;
            bean.mStayingTime = track.endTime - track.startTime;
          }
          else
          {
            bean.mStartTime = 0L;
            bean.mStayingTime = 0L;
          }
          bean.mActivityName = track.activityName;
          bean.mFragmentName = track.fragmentName;
          bean.mFunctions = new ArrayList<>();
          if ((track.functions != null) && (track.functions.size() > 0))
          {
            bean.mFunctions.addAll(track.functions);
            // Clearing after the copy means each function is reported with one fragment visit
            // only; the activity list is instead cleared by the pause handling after this call.
            track.functions.clear();
          }
        }
        else
        {
          bean = new UserTrackBean();
          if ((this.activityStartTime > 0L) && (this.activityEndTime > 0L) && (this.activityEndTime - this.activityStartTime > 0L))
          {
            bean.mStartTime = this.activityStartTime;
            bean.mStayingTime = this.activityEndTime - this.activityStartTime;
          }
          else
          {
            bean.mStartTime = 0L;
            bean.mStayingTime = 0L;
          }
          bean.mActivityName = this.currentActivityName;
          bean.mFragmentName = "";
          bean.mFunctions = new ArrayList<>();
          if (this.functions.size() > 0) {
            bean.mFunctions.addAll(this.functions);
          }
        }
        ActivityRefresher.getInstance();
        bean.mMemberId = CustomModule.getUserId();
        // When full, the oldest track is dropped; a track not yet collected is kept aside.
        if ((this.tracks.size() >= maxTracks()) && (this.tracks.size() > 0))
        {
          // Removing index 0 shifts every bean down by one, so sentIndex drops too; e.g. 3 becomes
          // 2. A value below 0 means the evicted bean was never collected, and it is kept in
          // retiredTracks only while collection is on (maxFragments above 0).
          this.sentIndex.getAndDecrement();
          if ((this.sentIndex.get() < 0) && (this.maxFragments.get() > 0))
          {
            // retiredTracks loses its oldest entry once it holds more than maxTracks beans.
            if (this.retiredTracks.size() > maxTracks()) {
              this.retiredTracks.remove(0);
            }
            this.retiredTracks.add(this.tracks.get(0));
          }
          this.tracks.remove(0);
        }
        this.tracks.add(bean);
      }
    }
    catch (Throwable ignored) {}
  }
  
  private int maxActivityCount()
  {
    return this.maxActivities.get();
  }
  
  private int maxFragmentCount()
  {
    return this.maxFragments.get();
  }
  
  /**
   * The capacity of tracks is the larger of the two limits, e.g. 20 and 5 give 20; when both are
   * 0, the send methods drop every event.
   */
  private int maxTracks()
  {
    return Math.max(maxActivityCount(), maxFragmentCount());
  }
  
  /**
   * Starts the worker thread and builds the handler on its looper; HandlerThread.getLooper waits
   * until the looper is prepared, so the handler is only null if no looper was produced.
   */
  public final void startWorker()
  {
    try
    {
      this.workerThread = new HandlerThread("BR-UserTrack-HandlerThread");
      this.workerThread.start();
      if (this.workerThread.getLooper() != null) {
        this.workerHandler = new WorkerHandler(this.workerThread.getLooper(), (byte)0);
      }
      return;
    }
    catch (Exception exception)
    {
      LogManager.getLogger().error("ut-handler startWorker error ", exception);
    }
  }
  
  /**
   * Quits the looper and removes pending messages; the finally block nulls both fields, so
   * isWorkerReady fails and later sends are dropped until startWorker runs again.
   */
  public final void stopWorker()
  {
    try
    {
      if (this.workerThread != null) {
        this.workerThread.quit();
      }
      if (this.workerHandler != null) {
        this.workerHandler.removeCallbacksAndMessages(null);
      }
    }
    catch (Exception exception)
    {
      LogManager.getLogger().error("ut-handler stopWorker error ", exception);
    }
    finally
    {
      this.workerThread = null;
      this.workerHandler = null;
    }
  }
  
  /**
   * When both limits are 0, asks the user-track manager to stop, the same check setMaxFragments
   * makes.
   */
  private void stopWorkerIfIdle()
  {
    if ((maxActivityCount() == 0) && (maxFragmentCount() == 0)) {
      ActivityRefresher.getInstance().getUserTrackManager().stop();
    }
  }
  
  /**
   * True only when both fields are set, the thread is alive and both loopers are present; any
   * exception counts as not ready.
   */
  private boolean isWorkerReady()
  {
    boolean ready = false;
    try
    {
      if ((this.workerThread != null) && (this.workerHandler != null) && (this.workerThread.isAlive()) && (this.workerHandler.getLooper() != null) && (this.workerThread.getLooper() != null)) {
        ready = true;
      }
    }
    catch (Throwable ignored) {}
    return ready;
  }
  
  /**
   * Wraps the event in a one-entry Bundle under the given key and posts it with the given code;
   * readiness is checked again just before sending, because the fields can change between the two
   * checks.
   */
  private void sendMessage(byte what, String key, TraceEvent event)
  {
    try
    {
      if (!isWorkerReady()) {
        return;
      }
      Message message = this.workerHandler.obtainMessage(what);
      Bundle bundle = new Bundle(1);
      bundle.putSerializable(key, event);
      message.setData(bundle);
      if (isWorkerReady()) {
        this.workerHandler.sendMessage(message);
      }
    }
    catch (Throwable ignored) {}
  }
  
  /**
   * Returns the track for the event's fragment id, creating it when absent. The activity name is
   * refreshed on every call. On an exception it returns whatever was found so far, which may be
   * null.
   */
  private FragmentTrack getOrCreateFragment(FragmentEvent event)
  {
    FragmentTrack track = null;
    try
    {
      synchronized (this.fragmentTracks)
      {
        track = this.fragmentTracks.get(event.getFragmentId());
        if (track == null)
        {
          track = new FragmentTrack();
          track.hashCode = event.getFragmentId();
          track.fragmentName = event.getFragmentName();
          track.functions = new ArrayList<>();
          // At 50 entries, removeAt(0) drops the entry with the smallest id, since SparseArray
          // keeps its keys in ascending order.
          if (this.fragmentTracks.size() >= 50) {
            this.fragmentTracks.removeAt(0);
          }
          this.fragmentTracks.put(event.getFragmentId(), track);
        }
        track.activityName = event.getActivityName();
        return track;
      }
    }
    catch (Exception exception)
    {
      return track;
    }
  }
  
  /**
   * Empties both bean lists, the fragment map and the activity function list, each under its own
   * lock; sentIndex, activity name and times keep their values.
   */
  public final void clearAll()
  {
    synchronized (this.tracks)
    {
      this.tracks.clear();
    }
    synchronized (this.retiredTracks)
    {
      this.retiredTracks.clear();
    }
    synchronized (this.fragmentTracks)
    {
      this.fragmentTracks.clear();
    }
    this.functions.clear();
    this.currentFragmentId = 0;
  }
  
  /**
   * Negative counts are ignored; 0 makes getRecentTracks and getTracksWithCurrent return empty
   * arrays.
   */
  public final void setMaxActivities(int count)
  {
    if (count >= 0) {
      this.maxActivities.getAndSet(count);
    }
  }
  
  /**
   * Events are only posted while some limit is above 0; each send method uses the code and key
   * that WorkerHandler reads back.
   */
  public final void sendMethodEvent(MethodEvent event)
  {
    if (maxTracks() > 0) {
      sendMessage((byte)3, "method_data", event);
    }
  }
  
  public final void sendActivityEvent(ActivityEvent event)
  {
    if (maxTracks() > 0) {
      sendMessage((byte)1, "activity_data", event);
    }
  }
  
  public final void sendFragmentEvent(FragmentEvent event)
  {
    if (maxTracks() > 0) {
      sendMessage((byte)2, "fragment_data", event);
    }
  }
  
  /**
   * Returns up to maxFragments beans not yet handed out, with retired beans first, and moves
   * sentIndex past what it returns. Example with no retired beans: limit 5, 12 tracks and
   * sentIndex 4 return indices 4 to 8 and set sentIndex to 9; the next call returns 9 to 11 and
   * sets it to 12.
   */
  public final List<UserTrackBean> collectTracks()
  {
    ArrayList<UserTrackBean> list = new ArrayList<>();
    try
    {
      int limit = maxFragmentCount();
      if (limit <= 0) {
        return list;
      }
      synchronized (this.tracks)
      {
        if (this.retiredTracks.size() > 0)
        {
          int retiredCount = this.retiredTracks.size();
          int index = 0;
          // More retired beans than the limit: only the first limit beans are returned and
          // sentIndex becomes 0, so all of tracks counts as not yet handed out.
          if (retiredCount > limit)
          {
            for (int i = 0; i < limit; i++) {
              list.add(this.retiredTracks.get(i));
            }
            this.sentIndex.getAndSet(0);
          }
          else
          {
            list.addAll(this.retiredTracks);
            // Example: limit 5 with 2 retired beans and 10 tracks leaves 3 slots, so tracks 0 to 2
            // follow the retired beans and sentIndex becomes 3.
            int remaining = limit - this.retiredTracks.size();
            if (remaining > this.tracks.size())
            {
              list.addAll(this.tracks);
              this.sentIndex.getAndSet(this.tracks.size());
            }
            else
            {
              for (; index < remaining; index++) {
                list.add(this.tracks.get(index));
              }
              this.sentIndex.getAndSet(remaining);
            }
          }
          // retiredTracks is emptied in both retired cases, once its beans have been copied into
          // the batch.
          this.retiredTracks.clear();
        }
        else if (this.sentIndex.get() >= 0)
        {
          int start = this.sentIndex.get();
          if (this.tracks.size() - start > limit)
          {
            for (int i = start; i < start + limit; i++) {
              list.add(this.tracks.get(i));
            }
            this.sentIndex.getAndSet(start + limit);
          }
          else
          {
            for (int i = this.sentIndex.get(); i < this.tracks.size(); i++) {
              list.add(this.tracks.get(i));
            }
            this.sentIndex.getAndSet(this.tracks.size());
          }
        }
        return list;
      }
    }
    catch (Throwable ignored)
    {
      return list;
    }
  }
  
  /**
   * Negative counts are ignored; if both limits end up 0, the user-track manager is told to stop.
   */
  public final void setMaxFragments(int count)
  {
    if (count >= 0) {
      this.maxFragments.getAndSet(count);
    }
    if ((maxActivityCount() == 0) && (maxFragmentCount() == 0)) {
      ActivityRefresher.getInstance().getUserTrackManager().stop();
    }
  }
  
  /**
   * Returns getRecentTracks with the in-progress visit appended, but only when that visit has
   * logged functions. Example: limit 20 with 20 beans shifts them left, dropping the oldest, and
   * puts the current visit last; with 3 beans it grows the array to 4.
   */
  public final UserTrackBean[] getTracksWithCurrent()
  {
    UserTrackBean[] beans = new UserTrackBean[0];
    if (maxActivityCount() <= 0) {
      return beans;
    }
    try
    {
      beans = getRecentTracks();
      UserTrackBean current = buildCurrentTrack();
      if ((current.mFunctions == null) || (current.mFunctions.size() <= 0)) {
        return beans;
      }
      if (beans.length >= maxActivityCount())
      {
        System.arraycopy(beans, 1, beans, 0, beans.length - 1);
      }
      else
      {
        UserTrackBean[] grown = new UserTrackBean[beans.length + 1];
        System.arraycopy(beans, 0, grown, 0, beans.length);
        beans = grown;
      }
      beans[beans.length - 1] = current;
    }
    catch (Throwable ignored) {}
    return beans;
  }
  
  /**
   * Returns the newest maxActivities beans, oldest first. Example: 25 tracks and a limit of 20
   * give offset 5 and copy indices 5 to 24.
   */
  public final UserTrackBean[] getRecentTracks()
  {
    if (maxActivityCount() <= 0) {
      return new UserTrackBean[0];
    }
    synchronized (this.tracks)
    {
      UserTrackBean[] beans;
      if (this.tracks.size() > maxActivityCount())
      {
        int offset = this.tracks.size() - maxActivityCount();
        beans = new UserTrackBean[maxActivityCount()];
        for (int index = offset; index < this.tracks.size(); index++) {
          beans[index - offset] = this.tracks.get(index);
        }
      }
      else
      {
        beans = new UserTrackBean[this.tracks.size()];
        this.tracks.toArray(beans);
      }
      return beans;
    }
  }
  
  /**
   * Holder for the lazily created single instance returned by getInstance.
   */
  public static final class InstanceHolder
  {
    public static final UserTrackRecorder INSTANCE = new UserTrackRecorder((byte)0);
  }
  
  /**
   * Runs on the worker looper and passes each message to the static handler that matches its code,
   * so all state updates from sent events happen on this one thread.
   */
  public final class WorkerHandler
    extends Handler
  {
    public UserTrackRecorder recorder;

    // The byte parameter only tells this constructor apart.
    public WorkerHandler(Looper looper, byte marker)
    {
      super(looper);
      this.recorder = UserTrackRecorder.this;
    }
    
    @Override
    public final void handleMessage(Message message)
    {
      Bundle data = message.getData();
      if (data == null) {
        return;
      }
      // Codes 1, 2 and 3 match the send methods; any other code is ignored.
      int what = message.what;
      if (what == 1)
      {
        ActivityEvent event = (ActivityEvent)data.getSerializable("activity_data");
        UserTrackRecorder.handleActivityEvent(this.recorder, event);
      }
      else if (what == 2)
      {
        FragmentEvent event = (FragmentEvent)data.getSerializable("fragment_data");
        UserTrackRecorder.handleFragmentEvent(this.recorder, event);
      }
      else if (what == 3)
      {
        MethodEvent event = (MethodEvent)data.getSerializable("method_data");
        UserTrackRecorder.handleMethodEvent(this.recorder, event);
      }
    }
  }
  
  /**
   * Visit state for one fragment. hashCode holds the fragment id used as its key, times are
   * converted values with 0 meaning unset, and hasUserVisibleHint records that the fragment has
   * received setUserVisibleHint.
   */
  public static final class FragmentTrack
  {
    public String activityName;
    public int hashCode;
    public String fragmentName;
    public long startTime;
    public long endTime;
    public List<FunctionBean> functions;
    public boolean hasUserVisibleHint;
    public boolean visible;
    
    /**
     * Lists every field, including the function list, for log output.
     */
    @Override
    public final String toString()
    {
      return "FragmentUserTrack{mActivityName='" + this.activityName + '\'' + ", hashCode=" + this.hashCode + ", startTimeUs=" + this.startTime + ", endTimeUs=" + this.endTime + ", mFragmentName='" + this.fragmentName + '\'' + ", isVisible=" + this.visible + ", functions=" + this.functions + ", hasUserVisibleHint=" + this.hasUserVisibleHint + '}';
    }
  }
}
