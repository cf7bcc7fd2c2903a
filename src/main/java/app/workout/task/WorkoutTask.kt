/*
 * Runs one of several unrelated jobs chosen by the integer kind, casting the untyped first and
 * second arguments to whatever that branch expects, so each kind must be paired with the matching
 * argument types or the cast throws ClassCastException. The largest branch, kind 13, loads the
 * badge catalog for the current locale, derives workout statistics from the history database,
 * turns them into per-badge progress with stored unlock times, and then posts a new instance with
 * kind 14 through BadgeService.mainHandler so the LoadListener gets the BadgeState there. The
 * other kinds speak or set up text-to-speech, re-arm the daily reminder, insert a history record,
 * compute history summaries for a ResultCallback, load muscle map data, or start video playback
 * once a download finishes. State shared across runs lives in class-level caches on BadgeLoader,
 * BadgeCache and MuscleMapView and in the badge_pref preferences.
 */
package app.workout.task

import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.widget.EditText
import app.audio.TtsInitListener
import app.audio.VoiceManager
import app.fitness.ui.PlayFragment
import app.fitness.ui.RestFragment
import app.fitness.ui.VideoDemoFragment
import app.achievements.BadgeCache
import app.achievements.BadgeGroup
import app.achievements.BadgeLoader
import app.achievements.BadgeProgress
import app.achievements.BadgeLoader as BadgeService
import app.achievements.Catalog
import app.achievements.Category
import app.achievements.LoadListener
import callbacks.ResultCallback
import app.session.SessionAdapter as HistoryStats
import androidx.room.util.getColumnIndexOrThrow
import app.premium.Callback as DownloadListener
import app.signin.WorkoutUtils as DayUtils
import app.signin.HistoryDao
import app.signin.MultiTargetAdapter as HistoryRepository
import app.signin.TodayWorkoutResult
import mint.woman.female.workout.custom.MuscleMapView
import tasks.ViewTask
import mint.woman.female.workout.receiver.AlarmReceiver
import mint.woman.female.workout.service.ReminderSetWorker
import mint.woman.female.workout.utils.HistoryDatabase
import hashing.HashMixer as EnumOrdinals
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as RoomQuery
import app.exercise.WorkoutRecord
import dialog.MediaPreparedListener
import dialog.MuscleMapData as MuscleMapLoader
import state.BadgeState
import prefs.PreferenceStore as PrefsStore
import androidx.room.util.query as dbQuery
import androidx.work.OneTimeWorkRequest as WorkRequest
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder
import androidx.work.WorkManager as WorkScheduler
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * The meaning of first and second depends entirely on kind, and any kind without its own branch
 * falls through to the download-finished branch, which expects first to be a DownloadListener.
 */
class WorkoutTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            6 ->
                (first as TextToSpeech).let {
                    val text = second as String
                    // The text is queued with the queue-mode argument 1 and the utterance id
                    // "test", which identifies this utterance to any progress listener attached to
                    // the engine.
                    it.speak(text, 1, null, "test")
                }
            10 ->
                (first as VoiceManager).let {
                    val loader = it
                    val context = second as Context
                    // Nothing is created once the loader has been released.
                    if (!loader.released) {
                        val listener = TtsInitListener(loader)
                        val engine = TextToSpeech(context, listener)
                        loader.tts = engine
                        // The flag is checked a second time because the loader may have been
                        // released while the engine was being built. In that case the new engine
                        // is detached from the loader and stopped and shut down, so it is not left
                        // running, and any exception from either call is swallowed.
                        if (loader.released) {
                            loader.tts = null
                            try {
                                engine.stop()
                            } catch (error: Exception) {
                            }
                            try {
                                engine.shutdown()
                            } catch (error: Exception) {
                            }
                        }
                    }
                }
            13 ->
                (first as Context).let {
                    val context = it
                    val listener = second as LoadListener
                    val locale = Locale.getDefault()
                    // For example, an English locale in the United States gives "en-US", and a
                    // locale with no country gives "en-". A change of default language therefore
                    // forces a reload of the translated catalog.
                    val languageTag = locale.getLanguage() + "-" + locale.getCountry()
                    var data = BadgeLoader.catalog
                    // Double-checked locking: the fast path reads the cached catalog without the
                    // lock, and the check is repeated inside the lock so that two threads do not
                    // both parse and translate the asset.
                    if (data == null || languageTag != BadgeLoader.languageTag) {
                        synchronized(BadgeLoader::class.java) {
                            if (BadgeLoader.catalog != null && languageTag == BadgeLoader.languageTag) {
                                data = BadgeLoader.catalog
                            } else {
                                val datas = BadgeLoader.readAsset(context, "badges/badges.json")
                                // When the asset cannot be read, an empty Catalog(0) is used in
                                // its place. Translations are applied to a mutable copy before it
                                // is published, so other threads never see a half-translated
                                // catalog.
                                val mutable = (datas ?: Catalog(0)).mutableCopy()
                                mutable.applyTranslations(BadgeLoader.readTranslations(context, locale))
                                BadgeLoader.catalog = mutable
                                BadgeLoader.languageTag = languageTag
                                data = BadgeLoader.catalog
                            }
                        }
                    }
                    val catalog = data!!
                    // With no badges the database is never queried and an empty state with zero
                    // counts is returned.
                    val tally: BadgeState = if (catalog.badges().isEmpty()) {
                        val empty = Collections.EMPTY_LIST
                        BadgeState(empty, empty, 0, 0)
                    } else {
                        // Every statistic starts at zero and stays zero when the DAO is null or
                        // when there are no passed history items.
                        var currentStreak = 0
                        var bestStreak = 0
                        var sessionCount = 0
                        var totalMinutes = 0
                        var totalCalories = 0
                        var longSessions = 0
                        var morningSessions = 0
                        var eveningSessions = 0
                        var weekendSessions = 0
                        var activeDays = 0
                        var distinctPrograms = 0
                        var distinctWeeks = 0
                        var distinctMonths = 0
                        var maxDailyMinutes = 0
                        val database = HistoryDatabase.getInstance(context).historyDao()
                        if (database != null) {
                            val calculator = HistoryStats(database, 4)
                            // The start of today as computed by DayUtils is the day key passed to
                            // hasWorkout and streakAt.
                            val dayStart = DayUtils.startOfDay(System.currentTimeMillis())
                            // The streak still counts when today has no workout yet but yesterday had one.
                            currentStreak = if (calculator.hasWorkout(dayStart)) {
                                // Example: with workouts on Monday and Tuesday and none yet on
                                // Wednesday, the Wednesday check fails, Tuesday matches, and the
                                // streak ending on Tuesday is reported. Only when neither day had
                                // a workout does the streak drop to 0.
                                calculator.streakAt(dayStart)
                            } else {
                                val calendar = Calendar.getInstance()
                                calendar.setTimeInMillis(dayStart)
                                // Subtracting one day rolls back across month and year
                                // boundaries.
                                calendar.add(Calendar.DAY_OF_YEAR, -1)
                                val previousDay = calendar.getTimeInMillis()
                                if (calculator.hasWorkout(previousDay)) {
                                    calculator.streakAt(previousDay)
                                } else {
                                    0
                                }
                            }
                            // Longest run of consecutive workout days.
                            val historyDates = database.workoutDates()
                            var previous: Long? = null
                            var streak = 0
                            for (date in historyDates) {
                                if (!calculator.hasWorkout(date)) {
                                    continue
                                }
                                if (previous != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.setTimeInMillis(previous)
                                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                                    // A date that is exactly one calendar day after the previous
                                    // counted date extends the run, and any other date, including
                                    // a repeat of the same date, restarts it at 1. For example,
                                    // the 1st, 2nd and 4th give runs of 1, 2 and 1, so the best
                                    // streak is 2. The comparison is an exact millisecond match,
                                    // so dates must share the same time of day.
                                    streak = if (calendar.getTimeInMillis() == date) streak + 1 else 1
                                } else {
                                    streak = 1
                                }
                                bestStreak = Math.max(bestStreak, streak)
                                previous = date
                            }
                            // Binding 0 as the lower bound selects every passed workout with a
                            // non-negative start time, newest first.
                            val query = RoomQuery.acquire("SELECT * FROM HistoryItem WHERE start_time >= ? AND passed = 1 ORDER BY start_time DESC", 1)
                            query.bindLong(1, 0L)
                            val roomDatabase: Database = database.db
                            roomDatabase.assertNotSuspendingTransaction()
                            // Room requires that no suspending transaction is active on this
                            // thread before a blocking query.
                            val cursor: Cursor = dbQuery(roomDatabase, query, false, null)
                            val items = try {
                                // getColumnIndexOrThrow throws if a column is missing from the
                                // result. The finally block below still closes the cursor and
                                // releases the pooled query.
                                val idIndex = getColumnIndexOrThrow(cursor, "id")
                                val startIndex = getColumnIndexOrThrow(cursor, "start_time")
                                val endIndex = getColumnIndexOrThrow(cursor, "end_time")
                                val nameIndex = getColumnIndexOrThrow(cursor, "name")
                                val caloriesIndex = getColumnIndexOrThrow(cursor, "calories")
                                val durationIndex = getColumnIndexOrThrow(cursor, "duration")
                                val dateIdIndex = getColumnIndexOrThrow(cursor, "dateId")
                                val startDateIndex = getColumnIndexOrThrow(cursor, "start")
                                val passedIndex = getColumnIndexOrThrow(cursor, "passed")
                                val programIndex = getColumnIndexOrThrow(cursor, "program_id")
                                val dayIndexColumn = getColumnIndexOrThrow(cursor, "day_index")
                                val imageIndex = getColumnIndexOrThrow(cursor, "image")
                                val records = ArrayList<WorkoutRecord>(cursor.getCount())
                                while (cursor.moveToNext()) {
                                    val item = WorkoutRecord()
                                    item.setId(cursor.getInt(idIndex))
                                    item.setStartTime(cursor.getLong(startIndex))
                                    item.setEndTime(cursor.getLong(endIndex))
                                    // The name, start and image columns are nullable, and SQL NULL
                                    // becomes a Kotlin null instead of a string.
                                    item.setName(if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex))
                                    item.setCalories(cursor.getInt(caloriesIndex))
                                    item.setDuration(cursor.getInt(durationIndex))
                                    item.setDateId(cursor.getLong(dateIdIndex))
                                    item.setStart(if (cursor.isNull(startDateIndex)) null else cursor.getString(startDateIndex))
                                    item.setPassed(cursor.getInt(passedIndex) != 0)
                                    item.setProgramId(cursor.getInt(programIndex))
                                    item.setDayIndex(cursor.getInt(dayIndexColumn))
                                    item.setImage(if (cursor.isNull(imageIndex)) null else cursor.getString(imageIndex))
                                    records.add(item)
                                }
                                records
                            } finally {
                                cursor.close()
                                query.release()
                            }
                            if (!items.isEmpty()) {
                                val durationsByDate = HashMap<Long, Int>()
                                val programIds = HashSet<Int>()
                                val isoWeeks = HashSet<String>()
                                val yearMonths = HashSet<String>()
                                val calendar = Calendar.getInstance()
                                var totalSeconds = 0L
                                for (item in items) {
                                    var duration = item.getDuration()
                                    // A stored duration of zero or less falls back to the real
                                    // duration, clamped at 0. For example, a stored 0 with a real
                                    // duration of -5 counts as 0 seconds.
                                    if (duration <= 0) {
                                        duration = Math.max(0, item.getRealDuration())
                                    }
                                    sessionCount++
                                    totalSeconds += duration.toLong()
                                    totalCalories += item.getCalories()
                                    // Durations are summed as seconds, so a session of 1200
                                    // seconds, which is 20 minutes, or longer counts as long.
                                    if (duration >= 1200) {
                                        longSessions++
                                    }
                                    // Program ids of zero or less are left out of the
                                    // distinct-program count.
                                    if (item.getProgramId() > 0) {
                                        programIds.add(item.getProgramId())
                                    }
                                    val dateId = item.getDateId()
                                    // Durations are summed per dateId, so each distinct dateId
                                    // counts as one active day. For example, sessions of 900 and
                                    // 600 seconds on the same dateId give that day 1500 seconds,
                                    // which is 25 minutes.
                                    durationsByDate[dateId] = (durationsByDate[dateId] ?: 0) + duration
                                    // When the start time is missing or zero, the dateId is used
                                    // as the timestamp for the time-of-day and weekday checks.
                                    val sessionTime = if (item.getStartTime() > 0L) item.getStartTime() else dateId
                                    calendar.setTimeInMillis(sessionTime)
                                    // Hours 0 to 7 count as morning and 18 to 23 as evening;
                                    // 8 to 17 count as neither.
                                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                                    if (hour < 8) {
                                        morningSessions++
                                    } else if (hour >= 18) {
                                        eveningSessions++
                                    }
                                    val day = calendar.get(Calendar.DAY_OF_WEEK)
                                    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                                        weekendSessions++
                                    }
                                    // Keys join the week's own year with WEEK_OF_YEAR, and below
                                    // YEAR with the zero-based MONTH, so January yields a key
                                    // ending in "-0".
                                    isoWeeks.add(calendar.weekYear.toString() + "-" + calendar.get(Calendar.WEEK_OF_YEAR))
                                    yearMonths.add(calendar.get(Calendar.YEAR).toString() + "-" + calendar.get(Calendar.MONTH))
                                }
                                var maxDailySeconds = 0
                                for (value in durationsByDate.values) {
                                    maxDailySeconds = Math.max(maxDailySeconds, value)
                                }
                                // Integer division truncates. For example, three sessions of 100
                                // seconds make 300 seconds, which is 5 minutes, while a single
                                // 90-second session gives 1 minute.
                                totalMinutes = (totalSeconds / 60L).toInt()
                                activeDays = durationsByDate.size
                                distinctPrograms = programIds.size
                                distinctWeeks = isoWeeks.size
                                distinctMonths = yearMonths.size
                                maxDailyMinutes = maxDailySeconds / 60
                            }
                        }
                        // LinkedHashMap keeps the catalog's category order, so the groups below
                        // come out in that order.
                        val categories = LinkedHashMap<String, Category>()
                        for (category in catalog.categories()) {
                            categories[category.id()] = category
                        }
                        val grouped = LinkedHashMap<String, MutableList<BadgeProgress>>()
                        for (key in categories.keys) {
                            // Each known category starts with an empty list, and empty groups are
                            // dropped later. A badge whose category is unknown gets a list created
                            // on demand, appended after the known categories in the order first
                            // seen.
                            grouped[key] = ArrayList()
                        }
                        val newlyUnlocked = ArrayList<BadgeProgress>()
                        val now = System.currentTimeMillis()
                        var unlockedCount = 0
                        for (badge in catalog.badges()) {
                            // Pick the statistic that this badge measures.
                            val metricType = badge.metricType()
                            // A metricType of 0 always gives zero progress. Otherwise the value
                            // from EnumOrdinals.ordinal picks one of the statistics above, and an
                            // unmatched ordinal also gives 0.
                            val progress = if (metricType != 0) {
                                when (EnumOrdinals.ordinal(metricType)) {
                                    0 -> sessionCount
                                    1 -> activeDays
                                    2 -> totalMinutes
                                    3 -> totalCalories
                                    4 -> currentStreak
                                    5 -> bestStreak
                                    6 -> morningSessions
                                    7 -> eveningSessions
                                    8 -> weekendSessions
                                    9 -> longSessions
                                    10 -> maxDailyMinutes
                                    11 -> distinctPrograms
                                    12 -> distinctWeeks
                                    13 -> distinctMonths
                                    else -> 0
                                }
                            } else {
                                0
                            }
                            // Example: a target of 10 with a sessionCount of 12 is reached. A
                            // target of 0 or less is reached even with zero progress.
                            val reached = progress >= badge.target()
                            val badgeId = badge.id()
                            // The stored unlock time is read on every run whether or not the badge
                            // is reached. A badge unlocked earlier therefore keeps its time even
                            // if its metric later falls below the target, as a current streak can
                            // when it resets.
                            var unlockedAt = context.getSharedPreferences("badge_pref", 0).getLong("unlocked_at_" + badgeId, 0L)
                            val isNew: Boolean
                            if (reached && unlockedAt <= 0L) {
                                val unlockId = badge.id()
                                if (context.getSharedPreferences("badge_pref", 0).getLong("unlocked_at_" + unlockId, 0L) > 0L) {
                                    isNew = false
                                } else {
                                    // On the first time the target is reached, the current time is
                                    // saved under "unlocked_at_" plus the badge id. apply() writes
                                    // asynchronously, and the badge is marked as new for this run
                                    // only.
                                    context.getSharedPreferences("badge_pref", 0).edit()
                                        .putLong("unlocked_at_" + unlockId, now).apply()
                                    isNew = true
                                }
                                unlockedAt = now
                            } else {
                                isNew = false
                            }
                            val badgeKey = badge.id()
                            val iconName = badge.icon()
                            var icons: Map<String, String>? = BadgeCache.icons
                            // The icon index uses the same double-checked locking as the catalog
                            // and is built once per process.
                            if (icons == null) {
                                synchronized(BadgeCache::class.java) {
                                    if (BadgeCache.icons != null) {
                                        icons = BadgeCache.icons
                                    } else {
                                        val found = HashMap<String, String>()
                                        try {
                                            val files = context.getAssets().list("badges/icons")
                                            if (files != null) {
                                                for (file in files) {
                                                    // Keys are lowercase file names that include their
                                                    // extension, and values are the real asset names, so
                                                    // lookups ignore case.
                                                    found[file.lowercase(Locale.US)] = file
                                                }
                                            }
                                        } catch (error: IOException) {
                                        }
                                        // When listing fails, the empty map is cached too, and no
                                        // icon resolves after that.
                                        BadgeCache.icons = found
                                        icons = BadgeCache.icons
                                    }
                                }
                            }
                            val iconMap = icons!!
                            val iconFile: String? = if (!iconMap.isEmpty()) {
                                if (iconName != null && !iconName.trim().isEmpty()) {
                                    // An explicit icon name must match a full file name, extension
                                    // included, ignoring case. If it is not found, the badge id is
                                    // not tried as a fallback.
                                    iconMap[iconName.trim().lowercase(Locale.US)]
                                } else if (badgeKey != null && !badgeKey.trim().isEmpty()) {
                                    val base = badgeKey.trim().lowercase(Locale.US)
                                    run search@{
                                        // The prefixed form is tried first. For example, the id
                                        // "Streak_7" tries "ic_streak_7" with each of the first
                                        // four entries of BadgeCache.extensions before it tries
                                        // "streak_7" with the same extensions.
                                        for (prefix in arrayOf("ic_", "")) {
                                            val extensions = BadgeCache.extensions
                                            for (index in 0 until 4) {
                                                val match = iconMap[prefix + base + "." + extensions[index]]
                                                if (match != null) {
                                                    return@search match
                                                }
                                            }
                                        }
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            val progressItem = BadgeProgress(badge, progress, unlockedAt, iconFile)
                            // unlockedCount relies on BadgeProgress's own unlocked check, and
                            // newlyUnlocked holds only the badges whose time was stored during
                            // this run.
                            if (progressItem.isUnlocked()) {
                                unlockedCount++
                            }
                            if (isNew) {
                                newlyUnlocked.add(progressItem)
                            }
                            var group = grouped[badge.categoryId()]
                            if (group == null) {
                                group = ArrayList()
                                grouped[badge.categoryId()] = group
                            }
                            group.add(progressItem)
                        }
                        val groups = ArrayList<BadgeGroup>()
                        var total = 0
                        for (entry in grouped.entries) {
                            val value = entry.value
                            // Categories with no badges are skipped, so total ends up equal to the
                            // number of badges placed in groups.
                            if (value.isEmpty()) {
                                continue
                            }
                            val category = categories[entry.key]
                            // A group whose key has no category falls back to the key as its title
                            // and has no subtitle.
                            val title = if (category != null) category.title() else entry.key
                            val subtitle = if (category != null) category.subtitle() else null
                            groups.add(BadgeGroup(title, subtitle, value))
                            total += value.size
                        }
                        BadgeState(groups, newlyUnlocked, unlockedCount, total)
                    }
                    // The result is handed back as a kind 14 task, so the listener runs on
                    // whatever thread mainHandler serves and not on the thread that did the
                    // database work.
                    BadgeService.mainHandler.post(WorkoutTask(14, listener, tally))
                }
            14 ->
                (first as LoadListener).onLoaded(second as BadgeState)
            22 ->
                (first as Context).let {
                    val context = it
                    val pendingResult = second as BroadcastReceiver.PendingResult
                    try {
                        // The stored reminder time is used, with "20:00" as the default when none
                        // has been saved.
                        AlarmReceiver.setDailyReminder(context, (PrefsStore.get(context).prefs as SharedPreferences).getString("TIME_REMIND_DAILY", "20:00"))
                        val request = WorkRequestBuilder(ReminderSetWorker::class.java).build() as WorkRequest
                        WorkScheduler.getInstance(context).enqueue(request)
                    } finally {
                        // The pending broadcast result is finished in finally, so the receiver
                        // completes even if scheduling the alarm or enqueueing the worker throws.
                        pendingResult.finish()
                    }
                }
            24 ->
                (first as HistoryRepository).let {
                    val workoutItem = second as WorkoutRecord
                    val dao = it.dao as HistoryDao
                    val db: Database = dao.db
                    db.assertNotSuspendingTransaction()
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the insert back.
                    db.beginTransaction()
                    try {
                        dao.insertAdapter.insert(workoutItem)
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                }
            25 ->
                (first as HistoryRepository).let {
                    val dao = it.dao as HistoryDao
                    val callback = second as ResultCallback
                    // The whole summary is computed on the calling thread and passed to the
                    // callback unchanged.
                    val summary = HistoryStats(dao, 4).summary()
                    callback.onResult(summary)
                }
            26 ->
                (first as HistoryRepository).let {
                    val dao = it.dao as HistoryDao
                    val callback = second as ResultCallback
                    val now = System.currentTimeMillis()
                    val calendar = Calendar.getInstance()
                    calendar.setTimeInMillis(now)
                    // Zeroing the time fields gives local midnight today; one day back gives
                    // midnight yesterday.
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    val todayStart = calendar.getTimeInMillis()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    val yesterdayStart = calendar.getTimeInMillis()
                    val todayWorkouts = dao.workoutsOn(todayStart)
                    // The count includes null entries, while the calorie and duration sums skip
                    // them.
                    val todayCount = todayWorkouts.size
                    var todayCalories = 0
                    var todayDuration = 0
                    for (workout in todayWorkouts) {
                        if (workout != null) {
                            todayCalories += workout.getCalories()
                            // Only the stored duration is summed here, and there is no
                            // real-duration fallback as in the badge statistics.
                            todayDuration += workout.getDuration()
                        }
                    }
                    val yesterdayWorkouts = dao.workoutsOn(yesterdayStart)
                    val yesterdayCount = yesterdayWorkouts.size
                    var yesterdayCalories = 0
                    var yesterdayDuration = 0
                    for (workout in yesterdayWorkouts) {
                        if (workout != null) {
                            yesterdayCalories += workout.getCalories()
                            yesterdayDuration += workout.getDuration()
                        }
                    }
                    val durationDelta = todayDuration - yesterdayDuration
                    val caloriesDelta = todayCalories - yesterdayCalories
                    val workoutsDelta = todayCount - yesterdayCount
                    // Example: 1800 seconds today against 1200 yesterday gives a delta of 600 and
                    // 50 percent. When yesterday is zero the percent is 0 even if today is not,
                    // which avoids dividing by zero.
                    val durationPercent = if (yesterdayDuration != 0) durationDelta * 100.0f / yesterdayDuration else 0.0f
                    val caloriesPercent = if (yesterdayCalories != 0) caloriesDelta * 100.0f / yesterdayCalories else 0.0f
                    val workoutsPercent = if (yesterdayCount != 0) workoutsDelta * 100.0f / yesterdayCount else 0.0f
                    val result = TodayWorkoutResult().apply {
                        workoutCount = todayCount
                        totalCalories = todayCalories
                        totalDuration = todayDuration
                        durationTrend = durationDelta
                        caloriesTrend = caloriesDelta
                        workoutCountTrend = workoutsDelta
                        durationTrendPercent = durationPercent
                        caloriesTrendPercent = caloriesPercent
                        workoutCountTrendPercent = workoutsPercent
                        // The labels follow only the sign of the raw delta, so a difference of 1
                        // still reads "UP".
                        durationTrendText = when { durationDelta > 0 -> "UP" ; durationDelta < 0 -> "DOWN" ; else -> "STABLE" }
                        caloriesTrendText = when { caloriesDelta > 0 -> "UP" ; caloriesDelta < 0 -> "DOWN" ; else -> "STABLE" }
                        workoutCountTrendText = when { workoutsDelta > 0 -> "UP" ; workoutsDelta < 0 -> "DOWN" ; else -> "STABLE" }
                    }
                    callback.onResult(result)
                }
            27 ->
                (first as HistoryRepository).let {
                    val dao = it.dao as HistoryDao
                    val callback = second as ResultCallback
                    // Up to five program ids are taken from passed workouts, ordered by start time
                    // with the most recent first.
                    val query = RoomQuery.acquire("SELECT DISTINCT program_id FROM HistoryItem WHERE passed = 1 ORDER BY start_time DESC LIMIT 5", 0)
                    val db: Database = dao.db
                    db.assertNotSuspendingTransaction()
                    val cursor = dbQuery(db, query, false, null)
                    val ids = try {
                        val programIds = ArrayList<Int?>(cursor.getCount())
                        while (cursor.moveToNext()) {
                            // The query returns a single column, so index 0 is read, and a NULL
                            // program id is kept as null in the list.
                            programIds.add(if (cursor.isNull(0)) null else cursor.getInt(0))
                        }
                        programIds
                    } finally {
                        cursor.close()
                        query.release()
                    }
                    callback.onResult(ids)
                }
            28 ->
                (first as HistoryRepository).let {
                    val dao = it.dao as HistoryDao
                    val callback = second as ResultCallback
                    // The average is computed over whatever recentWorkouts(10) returns, skipping
                    // null entries.
                    val workouts = dao.recentWorkouts(10)
                    var averageMinutes = 0
                    if (!workouts.isEmpty()) {
                        var totalSeconds = 0
                        var validCount = 0
                        for (workout in workouts) {
                            if (workout != null) {
                                // A stored duration of zero or less falls back to the real
                                // duration.
                                val seconds = if (workout.getDuration() > 0) workout.getDuration() else workout.getRealDuration()
                                // Sessions under 60 seconds are ignored so that aborted starts do
                                // not drag the average down. If none qualify, the result stays 0.
                                if (seconds >= 60) {
                                    totalSeconds += seconds
                                    validCount++
                                }
                            }
                        }
                        if (validCount > 0) {
                            // Both divisions truncate. For example, 300, 400 and 90 seconds give
                            // 790 / 3 = 263 seconds, and 263 / 60 = 4 minutes.
                            averageMinutes = totalSeconds / validCount / 60
                        }
                    }
                    callback.onResult(averageMinutes)
                }
            17 ->
                (first as MuscleMapView).let {
                    val view = it
                    val assets = second as AssetManager
                    // The map data is loaded once into a class-level field. On failure the stack
                    // trace is printed and the field stays null, so the next run tries again.
                    if (MuscleMapView.mapData == null) {
                        try {
                            MuscleMapView.mapData = MuscleMapLoader.load(assets)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    // The view task is posted to the main looper whether or not loading succeeded.
                    Handler(Looper.getMainLooper()).post(ViewTask(view, 4))
                }
            else ->
                (first as DownloadListener).let {
                    val wrapper = it
                    // A null file means the download produced nothing, and then no branch starts
                    // playback.
                    val bundle = second as File?
                    when (wrapper.kind) {
                        12 ->
                            (wrapper.target as PlayFragment).let {
                                val fragment = it
                                // A null fragment view means the fragment has no view, so the
                                // video view is not touched. This branch plays the fragment's
                                // existing videoPath, not the downloaded file's path.
                                if (bundle != null && fragment.view != null) {
                                    fragment.binding.videoView.setVideoURI(Uri.parse(fragment.videoPath))
                                    fragment.binding.videoView.start()
                                }
                            }
                        17 ->
                            (wrapper.target as RestFragment).let {
                                val fragment = it
                                // This branch plays the fragment's videoUrl and uses null-safe
                                // calls because its binding can be null.
                                if (bundle != null && fragment.view != null) {
                                    fragment.binding?.videoView?.setVideoURI(Uri.parse(fragment.videoUrl))
                                    fragment.binding?.videoView?.start()
                                }
                            }
                        18 ->
                            (wrapper.target as VideoDemoFragment).let {
                                val fragment = it
                                val file = bundle
                                if (file != null) {
                                    if (fragment.binding != null && fragment.view != null) {
                                        // Only this branch adopts the downloaded file's path,
                                        // storing it on the fragment before it attaches the
                                        // prepared listener and starts playback.
                                        fragment.videoPath = file.path
                                        fragment.binding.videoView.setOnPreparedListener(MediaPreparedListener(4))
                                        fragment.binding.videoView.setVideoURI(Uri.parse(fragment.videoPath))
                                        fragment.binding.videoView.start()
                                    }
                                }
                            }
                    }
                }
        }
    }

    private companion object {
        /**
         * The two arrays pair up by position: each of the 11 class names matches the bundle key at
         * the same index in BUNDLE_KEYS, so an entry added to one array must be added at the same
         * position in the other.
         */
        private val KITS_TO_CHECK = arrayOf(
            "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
            "com.facebook.places.Places", "com.facebook.messenger.Messenger",
            "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
            "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
            "com.android.billingclient.api.BillingClient",
            "com.android.vending.billing.IInAppBillingService"
        )
        private val BUNDLE_KEYS = arrayOf(
            "core_lib_included", "login_lib_included", "share_lib_included",
            "places_lib_included", "messenger_lib_included", "applinks_lib_included",
            "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
            "billing_client_lib_included", "billing_service_lib_included"
        )
    }
}
