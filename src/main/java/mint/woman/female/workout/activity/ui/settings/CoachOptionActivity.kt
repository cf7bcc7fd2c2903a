/*
 * Lets the user pick the workout coach voice for the current voice id, download its audio pack in
 * the background and hear a sample. onCreate builds the list of options from a remote JSON setting
 * and shows it through VoiceAdapter, which calls back into downloadVoicePack and playTestVoice.
 * Downloaded files live under filesDir/voice/<current voice id>/<voice id>/, named by the md5 of
 * the spoken text, so the same phrase always maps to the same file. A TextToSpeech engine is
 * created on TtsExecutor and shut down there in onDestroy, and the MediaPlayer lives from onCreate
 * until onDestroy releases it.
 */
package mint.woman.female.workout.activity.ui.settings

import prefs.PreferenceStore
import prefs.PreferenceStore as AppPreferences
import config.RemoteConfig
import app.voice.VoiceAdapter
import app.voice.VoiceOption
import app.voice.VoiceViewModel
import mint.woman.female.workout.databinding.ActivityCoachOptionBinding
import app.exercise.ExerciseAction
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.utils.DownloadVoiceWorker
import mint.woman.female.workout.utils.ContentHost
import app.signin.WorkoutUtils
import app.signin.TtsExecutor
import android.content.Context
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import kotlin.experimental.xor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CoachOptionActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private lateinit var binding: ActivityCoachOptionBinding
    lateinit var adapter: VoiceAdapter
    @Volatile
    @JvmField var textToSpeech: TextToSpeech? = null
    /**
     * Set true while a WorkManager download for a voice is running, and back to false when that
     * work succeeds or fails.
     */
    @JvmField var downloading = false
    private lateinit var viewModel: VoiceViewModel
    private lateinit var voiceOptions: ArrayList<VoiceOption>
    var language: String? = null
    var locale: Locale? = null
    /** The TTS engine's name (DispatchRunnable kind 15, from TtsTask). */
    var selectedVoiceId: String? = null

    /**
     * Created in onCreate and released in onDestroy, so playTestVoice may only run between the
     * two.
     */
    lateinit var mediaPlayer: MediaPlayer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoachOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mediaPlayer = MediaPlayer()
        title = getString(R.string.coach_voice)

        viewModel = ViewModelProvider(this)[VoiceViewModel::class.java]

        preferenceStore = PreferenceStore.getInstance(this)

        // The saved voice name for the current voice id marks the active option and seeds the view
        // model.
        val name = preferenceStore.getVoiceName(preferenceStore.currentVoiceId())
        viewModel.voiceLiveData.postValue(name)

        // Root folder of the packs for the current voice id; each voice's files sit in a subfolder
        // named by its id.
        val file = filesDir.path + "/voice/" + preferenceStore.currentVoiceId() + "/"



        adapter = VoiceAdapter()
        adapter.voiceDirectory = file
        adapter.activity = this
        adapter.host = this@CoachOptionActivity



        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Copied into locals so that the background task doesn't need to read activity fields
        // while building the engine.
        val engineName = selectedVoiceId
        val appContext = applicationContext
        TtsExecutor.execute {
            val engine = TextToSpeech(appContext, null, engineName)
            textToSpeech = engine
            // If the activity was destroyed before the engine was built, onDestroy found null and
            // could not shut it down, so the task does it here; the identity check skips an engine
            // that was already replaced.
            if (isDestroyed && textToSpeech === engine) {
                textToSpeech = null
                engine.stop()
                engine.shutdown()
            }
        }

        adapter.selectedId = preferenceStore.getVoiceName(preferenceStore.currentVoiceId())
        adapter.notifyDataSetChanged()
        voiceOptions = ArrayList()
        voiceOptions.add(
            VoiceOption(
                R.drawable.ic_coach_default,
                getString(R.string.default_text),
                "default"
            )
        )


        // With the remote flag off, only the default option is offered, and the saved choice is
        // reset to default so the choice stays in line with that list.
        if (!RemoteConfig.getInstance().getBoolean("enable_voice")) {
            preferenceStore.setVoiceName(preferenceStore.currentVoiceId(), "default")
            preferenceStore.setVoiceLabel(preferenceStore.currentVoiceId(), "Default")
            adapter.selectedId = "default"
            adapter.notifyDataSetChanged()
        } else {
            val optionLang = RemoteConfig.getInstance().getString("voice")
            try {
                // Each voice is offered only when its key's string value contains the current
                // voice id as a substring. If the JSON can't be parsed, the constructor throws
                // before any voice is added, so only the default option is listed.
                val json = JSONObject(optionLang)
                if (json.optString("Bella").contains(preferenceStore.currentVoiceId())) {
                    voiceOptions.add(
                        VoiceOption(
                            R.drawable.ic_coach_jennifer,
                            "Jennifer",
                            "Bella"
                        )
                    )
                }
                if (json.optString("Adam").contains(preferenceStore.currentVoiceId())) {
                    voiceOptions.add(
                        VoiceOption(
                            R.drawable.ic_coach_adam,
                            "Adam",
                            "Adam"
                        )
                    )
                }
                if (json.optString("woman").contains(preferenceStore.currentVoiceId())) {
                    voiceOptions.add(
                        VoiceOption(
                            R.drawable.ic_coach_woman,
                            getString(R.string.name_female),
                            "woman"
                        )
                    )
                }
                if (json.optString("man").contains(preferenceStore.currentVoiceId())) {
                    voiceOptions.add(
                        VoiceOption(
                            R.drawable.ic_coach_male,
                            getString(R.string.name_male),
                            "man"
                        )
                    )
                }

            } catch (e: JSONException) {
                Log.w("CoachOptionActivity", "Invalid coach voice configuration", e)
            }
        }
        // Replaces the adapter's own list in place instead of assigning a new one, then redraws.
        val localVoiceOptions = adapter.voices
        localVoiceOptions.clear()
        localVoiceOptions.addAll(voiceOptions)
        adapter.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared first so that the background creation task sees null and won't
        // reuse an engine that is being shut down.
        val tts = textToSpeech
        textToSpeech = null
        if (tts != null) {
            TtsExecutor.execute {
                tts.stop()
                tts.shutdown()
            }
        }
        // stop is called only while playing; release runs in every case to free the player.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
        mediaPlayer.release()
    }

    override fun onOptionsItemSelected(id: MenuItem): Boolean {
        when (id.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(id)
    }


    /**
     * The same sample sentence is hashed both when building the download list and when playing, so
     * the two file names must come from this one method.
     */
    private fun getText(voice: VoiceOption): String {
        return String.format(
            getString(R.string.tts_test_des),
            voice.name
        )
    }

    /**
     * Lists the md5 names of every clip a pack needs: nine fixed phrases, one per action returned
     * by findItem(0, 0), and the numbers 1 to 49. Names already on disk are dropped. With 20
     * actions that is 9 + 20 + 49 = 78 names, and if 70 exist only 8 are written to
     * file_list.json. When nothing is missing, no work is enqueued and the state is left
     * unchanged.
     */
    fun downloadVoicePack(voice: VoiceOption) {
        val basePath = (filesDir.path + "/voice/" + preferenceStore.currentVoiceId() + "/"
                + voice.id + "/")
        val basePathFolder = File(basePath)
        if (!basePathFolder.exists()) {
            basePathFolder.mkdirs()
        }


        val voiceList: MutableList<String> = mutableListOf()
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_start)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.v_start_with)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_ready_to_go)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_v_half_time)))
        voiceList.add(WorkoutUtils.md5(getText(voice)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_seconds)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_each_side)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_the_next)))
        voiceList.add(WorkoutUtils.md5(getString(R.string.wp_have_a_rest)))

        val actions: List<ExerciseAction> =
            FitnessApplication.instance.repository.findItem(0, 0)
        for (action in actions) {
            voiceList.add(WorkoutUtils.md5(action.name))
        }

        // Each count from 1 to 49 is hashed from its decimal text, for example "12".
        for (countDown in 1..49) {
            voiceList.add(WorkoutUtils.md5("" + countDown))
        }

        voiceList.removeAll { element ->
            File(basePath, element).exists()
        }

        if (voiceList.isNotEmpty()) {
            downloading = true
            adapter.installingId = voice.id
            adapter.notifyDataSetChanged()
            val voiceId = voice.id
            val data: MutableMap<String, Any> = mutableMapOf()

            val filePath = (basePath + "/file_list.json")
            val jsonArray = JSONArray(voiceList)
            try {
                // A failed write is only printed, and the worker is still enqueued with this path.
                FileOutputStream(File(filePath)).use { fs ->
                    fs.write(jsonArray.toString().encodeToByteArray())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            data["FILE_LIST_PATH"] = filePath
            Log.d("DownloadVoiceWorker", "Size: " + voiceList.size)

            data["BASE_PATH"] = basePath
            // The remote folder mirrors the local layout: current voice id, then voice id.
            data["BASE_URL"] = (ContentHost.url("https://cdn.example/voice/")
                    + preferenceStore.currentVoiceId() +
                    "/" + voiceId + "/")
            val translateBuilder = OneTimeWorkRequestBuilder<DownloadVoiceWorker>()
                .addTag("Sync")

            val myTranslateData = Data.Builder().putAll(data).build()
            translateBuilder.setInputData(myTranslateData)
            val workRequest = translateBuilder.build()
            WorkManager.getInstance(this).enqueue(workRequest)
            // The observer is bound to this activity's lifecycle, so results that arrive after it
            // is destroyed are not delivered here. Only SUCCEEDED and FAILED are handled, and
            // other states leave the installing marker in place.
            WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.id)
                .observe(this) { workInfo ->
                    if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                        // On success the voice becomes the saved choice for the current voice id,
                        // both as its id and its display label, and the view model is told.
                        downloading = false
                        adapter.installingId = ""
                        adapter.selectedId = voice.id
                        preferenceStore.setVoiceName(
                            preferenceStore.currentVoiceId(),
                            voice.id
                        )
                        preferenceStore.setVoiceLabel(preferenceStore.currentVoiceId(), voice.name)
                        adapter.notifyDataSetChanged()
                        viewModel.voiceLiveData.postValue(voice.id)

                    } else if (workInfo != null && workInfo.state == WorkInfo.State.FAILED) {
                        downloading = false
                        adapter.installingId = ""
                        adapter.notifyDataSetChanged()
                    }
                }
        }
    }



    /**
     * Copies the base context's configuration, which carries the locale set in attachBaseContext,
     * over the incoming override while keeping only the override's uiMode. Without this, the
     * override could undo that locale.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        // Only the first two characters of the stored language are used, for example "en_US" gives
        // "en", so a non-empty stored value must be at least two characters long. An empty one
        // falls back to the device language.
        val localeLanguage = AppPreferences.getPreferences(base).getString("ST_LANGUAGE", "") ?: ""
        val languageCode = if (localeLanguage.isNotEmpty()) {
            localeLanguage.substring(0, 2)
        } else {
            Locale.getDefault().language
        }
        super.attachBaseContext(WorkoutUtils.setLocale(base, languageCode))
    }

    /**
     * Plays the sample clip of an already downloaded voice. A missing file only logs and returns
     * before the adapter is told, and any other exception is printed and the method returns.
     */
    fun playTestVoice(voice: VoiceOption) {
        try {
            val basePath: String = filesDir.path + "/voice/" + preferenceStore.currentVoiceId() + "/"
            val audioPath = (basePath + voice.id + "/"
                    + WorkoutUtils.md5(getText(voice)))
            Log.d("HAHA", "play test voice")
            val audioFile = File(audioPath)
            if (!audioFile.exists()) {
                Log.e("HAHA", "File không tồn tại: $audioPath")
                return
            }

            // The same cache file is overwritten on every call, so only one decoded sample exists
            // at a time.
            val tempXorFile = File(cacheDir, "temp_voice.mp3")
            adapter.setSelectedVoice(voice.name)
            // Stored voice files are XOR-encoded; decode into a temporary file for playback
            FileInputStream(audioFile).use { fis ->
                FileOutputStream(tempXorFile).use { fos ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Every byte is XORed with this fixed one-byte key, and only the bytesRead
                    // filled by each read are changed and written.
                    val key: Byte = 0xAB.toByte()
                    while (fis.read(buffer).also { bytesRead = it } != -1) {
                        for (i in 0 until bytesRead) {
                            buffer[i] = (buffer[i].xor(key))
                        }
                        fos.write(buffer, 0, bytesRead)
                    }
                }
            }

            // reset puts the player back in the idle state that setDataSource requires, including
            // after an earlier sample. prepare is synchronous and blocks until the file is ready.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(tempXorFile.absolutePath)
            mediaPlayer.prepare()
            mediaPlayer.start()

            // When the clip ends, the adapter's highlight is cleared.
            mediaPlayer.setOnCompletionListener { adapter.setSelectedVoice("") }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads and writes voicePrefs. Any use before onCreate assigns it throws the lateinit error.
     */
    private var preferenceStore: PreferenceStore
        get() = voicePrefs
        set(value) { voicePrefs = value }
    lateinit var voicePrefs: PreferenceStore



}
