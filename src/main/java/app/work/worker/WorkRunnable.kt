package app.work.worker

import android.content.Intent
import android.content.SharedPreferences
import app.compose.Composer
import app.compose.DateState
import app.compose.Frame
import app.compose.Group
import app.compose.LazyState
import app.compose.LongState
import app.compose.Snapshot
import app.compose.Token
import app.onboarding.ObOption
import app.onboarding.OnboardStep
import app.onboarding.OnboardViewModel
import app.onboarding.OnboardingVariant
import app.tasks.Logger
import app.tasks.WorkData
import app.ui.ExerciseDetailBinding
import app.util.Action
import app.util.Callback1
import app.util.Entry
import app.work.db.BodyPartCountLambda
import app.work.db.PreferenceStore
import app.work.db.RoomInsertAdapter
import app.work.db.WorkProgress
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity

/**
 * Runs one of several unrelated actions chosen by kind; each branch casts receiver, argument and
 * extra to its own types, so a mismatched kind throws ClassCastException.
 */
class WorkRunnable(
  @JvmField val receiver: Any?,
  @JvmField val argument: Any?,
  @JvmField val extra: Any?,
  @JvmField val kind: Int
) : Action {

  /**
   * Always selects kind 4; token is not kept.
   */
  constructor(composer: Composer, snapshot: Snapshot, frame: Frame, token: Token) :
    this(composer, snapshot, frame, 4)

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val updater = receiver as WorkerWrapper
        val id = argument as UUID
        val workSpecId = id.toString()
        val data = extra as WorkData
        Logger.get().d(WorkerWrapper.TAG, "Updating progress for $id ($data)")
        val database = updater.workDatabase
        // The outer transaction covers both the spec lookup and the progress write; any failure is
        // logged and rethrown, and ending without setTransactionSuccessful rolls it back.
        database.beginTransaction()
        try {
          val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
            ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker" +
              " signals completion of work by returning an instance of Result.")
          // progress is only stored while the work spec is running
          if (workSpec.state == 2) {
            val progress = WorkProgress(workSpecId, data)
            val progressDao = database.workProgressDao()
            val roomDatabase = progressDao.database
            // Fails before the nested transaction is opened if called from inside a suspending
            // transaction.
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            try {
              (progressDao.insertionAdapter as RoomInsertAdapter).insert(progress)
              roomDatabase.setTransactionSuccessful()
            } finally {
              roomDatabase.endTransaction()
            }
          } else {
            Logger.get().w(WorkerWrapper.TAG, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not" +
              " in a RUNNING state.")
          }
          // Also reached when the spec is not running, so the transaction still commits with
          // nothing written.
          database.setTransactionSuccessful()
        } catch (e: Throwable) {
          Logger.get().e(WorkerWrapper.TAG, "Error updating Worker progress", e)
          throw e
        } finally {
          database.endTransaction()
        }
        null
      }
      1 -> {
        val block: ExerciseDetailBinding = receiver as ExerciseDetailBinding
        val current = (block.state as LongState).longValue
        val t = argument as Long
        // Choosing the current value again, or one outside the allowed set, resets it to 0; e.g.
        // current 5, t 5 gives 0, while current 0 with t 5 in the set gives 5.
        val updatedValue = if (current != t && (extra as Set<*>).contains(t)) t else 0L
        (block.state as LongState).longValue = updatedValue
        Unit
      }
      2 -> {
        // switch to the next onboarding variant, wrapping around at the end
        val entries = OnboardingVariant.entries
        // With three variants, ordinal 2 becomes (2 + 1) % 3 = 0.
        val variant = entries[((receiver as OnboardingVariant).ordinal + 1) % entries.size]
        val provider = argument as PreferenceStore
        (provider.preferences as SharedPreferences).edit().putString("ONBOARDING_DEBUG_VARIANT", variant.key).apply()
        val formView = extra as OnboardFlowActivity
        formView.finish()
        formView.startActivity(Intent(formView, OnboardFlowActivity::class.java))
        Unit
      }
      3 -> {
        val entityType = receiver as OnboardViewModel
        val tutorialVideoId = (argument as OnboardStep).id
        entityType.profile.put(tutorialVideoId, (extra as ObOption).key)
        Unit
      }
      4 -> {
        val snapshot = argument as Snapshot
        val frame = extra as Frame
        val composer = receiver as Composer
        val writer = composer.changeListWriter
        val previousSnapshot = writer.changeList
        // every field swapped here is restored on the way out
        try {
          writer.changeList = snapshot
          val previousFrame = composer.frame
          val previousIndexes = composer.indexes
          val previousPending = composer.pending
          composer.indexes = null
          composer.pending = null
          try {
            composer.frame = frame
            val previousActive = writer.active
            try {
              writer.active = false
              throw NullPointerException()
            } finally {
              writer.active = previousActive
            }
          } finally {
            composer.frame = previousFrame
            composer.indexes = previousIndexes
            composer.pending = previousPending
          }
        } finally {
          writer.changeList = previousSnapshot
        }
      }
      5 -> {
        val thiz = argument as LazyState
        val group = receiver as Group?
        if (group != null) {
          thiz.advanceBy(thiz.indexOf(group) - thiz.currentIndex)
        }
        val allResults =
          android.support.v4.media.session.a_2.k(thiz, null, thiz.currentIndex, null)
        val firstScannedIdxInfo = allResults.firstOrNull() as Entry?
        val idx1 = firstScannedIdxInfo?.index
        var midResults: List<Any?> =
          (extra as BodyPartCountLambda).compute(idx1)
        if (idx1 != null && midResults.isNotEmpty()) {
          // the first entry is replaced by one carrying only the scanned index
          checkNotNull(midResults.first())
          val rest = midResults.drop(1)
          // Dropping the first entry and appending the index entry puts it last here, directly
          // before allResults.
          midResults = rest + listOf(Entry(null, idx1))
        }
        midResults + allResults
      }
      else -> {
        val dateState: DateState = receiver as DateState
        val value: Number? = dateState.value()
        if (value != null) {
          val dateFormatted =
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).also { it.timeInMillis = value.toLong() }
          // clear() zeroes every field, so seconds and milliseconds stay 0.
          val calendar = Calendar.getInstance().also { it.clear() }
          // The same year, month and day are rebuilt at 12:00 in the default time zone.
          calendar.set(dateFormatted.get(Calendar.YEAR), dateFormatted.get(Calendar.MONTH), dateFormatted.get(Calendar.DAY_OF_MONTH), 12, 0)
          (extra as Callback1).invoke(calendar.timeInMillis)
        } else {
          (argument as Action).invoke()
        }
        Unit
      }
    }
  }
}
