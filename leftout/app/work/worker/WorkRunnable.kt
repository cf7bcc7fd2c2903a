// Left out of the build from src/main/java/app/work/worker/WorkRunnable.kt: kinds 0, 4 and 5 (WorkManager's progress updater, Compose composer internals and a lazy-list helper merged into the class, with the four-argument constructor); nothing in the app creates them and their classes (WorkerWrapper, app.compose.*, app.work.db.*) exist nowhere or are internal to their libraries.
// Compose runtime internals for kind 4 and the four-argument constructor (app.compose.*; kind 1 and the date kind use the real MutableLongState and DatePickerState instead) (first-commit lines 5-12)
import app.compose.Composer
import app.compose.DateState
import app.compose.Frame
import app.compose.Group
import app.compose.LazyState
import app.compose.LongState
import app.compose.Snapshot
import app.compose.Token
// WorkManager's Logger and Data for kind 0 (first-commit lines 17-18)
import app.tasks.Logger
import app.tasks.WorkData
// the lazy-list helper entry for kind 5 (first-commit lines 22-22)
import app.util.Entry
// the lazy-list helper lambda for kind 5 (first-commit lines 23-23)
import app.work.db.BodyPartCountLambda
// WorkManager's progress DAO pieces for kind 0 (first-commit lines 25-26)
import app.work.db.RoomInsertAdapter
import app.work.db.WorkProgress
// the four-argument constructor (kind 4: Compose's composer internals) (first-commit lines 43-48)
  /**
   * Always selects kind 4; token is not kept.
   */
  constructor(composer: Composer, snapshot: Snapshot, frame: Frame, token: Token) :
    this(composer, snapshot, frame, 4)

// kind 0: WorkManager's WorkProgressUpdater (setProgressAsync) merged into the class (first-commit lines 51-94)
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
// kinds 4 and 5: Compose's composer change-list internals and a lazy-list scan helper merged into the class (first-commit lines 123-176)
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
