// Left out of the build from src/main/java/mint/woman/female/workout/activity/ui/settings/SettingFragment.kt: the Health Connect store and permission check on YogaActivity that it uses are written nowhere, and nothing writes the SYNC_GOOGLE_FIT key whose change reaches it.
// The SYNC_GOOGLE_FIT change rebuilds YogaActivity's Health Connect store (first-commit lines 610-612)
                        // Assigned before branching, so it is set even when Health Connect cannot
                        // be used.
                        activity.healthPreferenceStore = PreferenceStore.newInstance(activity)
// The SYNC_GOOGLE_FIT change's connect step, when Health Connect is installed and current (first-commit lines 643-648)
                                val client = a_2.a(activity)
                                // Launched in the activity's lifecycleScope, so the check is tied
                                // to the activity, not to this fragment.
                                activity.lifecycleScope.launch {
                                    activity.checkHealthConnectPermissions(client)
                                }
