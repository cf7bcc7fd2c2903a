// Left out of the build from src/main/java/app/tasks/DispatchRunnable.kt: library classes merged into the app's dispatcher (WorkManager, Firebase Messaging, Health Connect, Crashlytics, Performance, Remote Config, EmojiCompat, fragment transitions, a login library); nothing in the app builds these kinds.
// Kinds 2-5: WorkManager scheduler/processor callbacks, Firebase Messaging intent handling, Health Connect permission token (first-commit lines 98-156)
            2 -> {
                val scheduler = target as B3.f_2
                val future = value as k1.l<*>
                val work2 = extra as B3.M_2
                // Rescheduling defaults to true when reading the future is interrupted or fails.
                var allowRescheduling = true
                try {
                    allowRescheduling = future.b.get() as Boolean
                } catch (e: InterruptedException) {}
                catch (e: ExecutionException) {}
                // Removal and listener notification run under scheduler.k, and the entry for id is
                // removed only if it is still this work2, so a newer entry stored under the same
                // id stays.
                synchronized(scheduler.k) {
                    val attemptId = a.a_2.h(work2.a)
                    val id = attemptId.a
                    if (scheduler.c(id) === work2) {
                        scheduler.b(id)
                    }
                    A3.x_2.d().a(
                        B3.f_2.l,
                        "${B3.f_2::class.java.simpleName} $id executed; reschedule = $allowRescheduling"
                    )
                    for (listener2 in scheduler.j) {
                        (listener2 as B3.b_2).d(attemptId, allowRescheduling)
                    }
                }
            }
            3 -> ((target as J3.l).b as B3.f_2).h(value as B3.l, extra as nc.i_2)
            4 -> {
                val requestMap2 = target as B9.g_2
                val listener = value as Intent
                val result = extra as TaskCompletionSource<Any?>
                // The result is set even when b throws, so anything waiting on the task still
                // completes while the exception propagates.
                try {
                    requestMap2.b(listener)
                } finally {
                    result.setResult(null)
                }
            }
            5 -> {
                val result = extra as G2.e_2
                (target as G2.b_2).a.getSharedPreferences(
                    "PermissionTokenManager.healthdata", 0
                ).edit().putString("token", value as String?).commit()
                try {
                    val binder = Parcel.obtain()
                    try {
                        binder.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback")
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed.
                        result.a.transact(1, binder, null, 1)
                    } finally {
                        binder.recycle()
                    }
                } catch (error: RemoteException) {
                    Log.e("b", "HealthDataSdkService#setPermissionToken failed: ${error.message}")
                }
            }
// Kinds 7-13: Crashlytics custom keys, WorkManager work-name query, Firebase Performance sessions and events, Remote Config personalization (first-commit lines 162-265)
            7 -> {
                val sessionData = (target as J8.q_2).g
                val value = value as String?
                val key = extra as String?
                try {
                    (sessionData.d.d as Zb.m_2).n(value, key)
                } catch (error: IllegalArgumentException) {
                    val context = sessionData.a
                    // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE. Debuggable builds rethrow
                    // the error, other builds log it and go on.
                    if (context != null && context.applicationInfo.flags and 2 != 0) {
                        throw error
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            8 -> {
                val dao = (target as WorkDatabase).v()
                val key = value as String?
                val roomSQLiteQuery = i3.u_2.d(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                roomSQLiteQuery.e(1, key)
                val queryDatabase = dao.a
                queryDatabase.b()
                val queryRoomSQLiteQuery = p4.x_2.u(queryDatabase, roomSQLiteQuery, false)
                val list: ArrayList<String>
                try {
                    list = ArrayList<String>(queryRoomSQLiteQuery.count)
                    while (queryRoomSQLiteQuery.moveToNext()) {
                        list.add(queryRoomSQLiteQuery.getString(0))
                    }
                } finally {
                    // Cursor and query are released even if reading fails.
                    queryRoomSQLiteQuery.close()
                    roomSQLiteQuery.l()
                }
                // Ids are collected first, so the cursor is closed before e runs for each one.
                for (id2 in list) {
                    eb.a_2.e(extra as B3.w_2, id2)
                }
            }
            9 -> SessionManager.b(target as SessionManager, value as Context, extra as L9.a_2)
            10 -> {
                val item = target as N9.f_2
                val event = value as P9.o_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.t(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            11 -> {
                val item = target as N9.f_2
                val event = value as P9.A_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.u(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            12 -> {
                val item = target as N9.f_2
                val event = value as P9.r_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.v(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            13 -> {
                val data = target as R9.i_2
                val learnKey = value as String?
                val personalizationConfig = extra as S9.e_2
                val learningStateTracker = data.a
                val analyticsListener = (learningStateTracker.b as t9.b_2<*>).get() as x8.b_2?
                if (analyticsListener != null && personalizationConfig.e.length() >= 1 && personalizationConfig.b.length() >= 1) {
                    val armMetaObject = personalizationConfig.e.optJSONObject(learnKey)
                    if (armMetaObject != null) {
                        val choiceId = armMetaObject.optString("choiceId")
                        if (!choiceId.isEmpty()) {
                            // Events are logged once per choice: if learnKey already maps to this
                            // choiceId, run returns with nothing logged. Otherwise the new choice
                            // is recorded under the lock and logged after it.
                            synchronized(learningStateTracker.c as Map<*, *>) {
                                if (choiceId == (learningStateTracker.c as Map<*, *>)[learnKey]) {
                                    return
                                }
                                (learningStateTracker.c as MutableMap<Any?, Any?>)[learnKey] = choiceId
                            }
                            val eventBundle = Bundle()
                            eventBundle.putString("arm_key", learnKey)
                            eventBundle.putString("arm_value", personalizationConfig.b.optString(learnKey))
                            eventBundle.putString("personalization_id", armMetaObject.optString("personalizationId"))
                            // A missing armIndex is reported as -1.
                            eventBundle.putInt("arm_index", armMetaObject.optInt("armIndex", -1))
                            eventBundle.putString("group", armMetaObject.optString("group"))
                            val connector = analyticsListener as x8.c_2
                            connector.a("fp", "personalization_assignment", eventBundle)
                            val impressionBundle = Bundle()
                            impressionBundle.putString("_fpid", choiceId)
                            connector.a("fp", "_fpc", impressionBundle)
                        }
                    }
                }
            }
// Kinds 19-21: EmojiCompat font loading, fragment special-effects and view-transition callbacks (first-commit lines 362-398)
            19 -> {
                val initializer = target as A4.h_2
                val emojiLoadListener = value as a.a_2
                val executorService = extra as ThreadPoolExecutor
                try {
                    val operation = Z4.l.l(initializer.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = operation.b as f2.p_2
                    // The executor is assigned under loader.d.
                    synchronized(loader.d) {
                        loader.f = executorService
                    }
                    (operation.b as f2.g_2).c(f2.j_2(emojiLoadListener, executorService))
                } catch (throwable: Throwable) {
                    emojiLoadListener.t(throwable)
                    executorService.shutdown()
                }
            }
            20 -> {
                val list = target as ArrayList<Y_2>
                val webDialog = value as Y_2
                // The contains check means each entry is handled once, even if this runs twice.
                if (list.contains(webDialog)) {
                    list.remove(webDialog)
                    val dialogFragment = webDialog.c
                    val item = webDialog.a
                    j0.t_2.a(dialogFragment.d0, item)
                }
            }
            21 -> {
                val fragment = target as k2.h_2
                val view = value as View
                val runnable = extra as k2.d_2
                // The view transition is ended before runnable.e runs.
                fragment.a.endViewTransition(view)
                runnable.e()
            }
// Kind 24 and the default: a login library's fragment request handling (first-commit lines 478-503)
            24 -> {
                val fragment = target as p5.c_2
                val handle = value as p5.r_2
                val request = extra as Bundle?
                try {
                    // On S4.o_2, q receives the exception with a null request.
                    fragment.i(handle, request)
                    fragment.q(handle, request, null)
                } catch (exception: S4.o_2) {
                    fragment.q(handle, null, exception)
                }
            }
            else -> {
                val fragment = target as app.tasks3.F_2
                val handle = value as p5.r_2
                val request = extra as Bundle?
                try {
                    fragment.i(handle, request)
                    fragment.p(handle, request)
                } catch (exception: S4.x_2) {
                    val error = exception.a
                    fragment.o(handle, error.d, error.a(), error.b.toString())
                } catch (e2: S4.o_2) {
                    fragment.o(handle, null, e2.message, null)
                }
            }
