/*
 * Loads and caches the app's exercise content: the program catalog, per-language exercise action
 * lists, workout day plans, diet plans and product lists. The data is read from app assets or from
 * files under the app's files directory. A process-wide instance comes from getInstance, whose
 * constructor sets up the preference store, an action cache, meal title resources and an AES/CBC
 * binding used to decrypt the food JSON. The program, action and workout readers return empty
 * results until Decoder.isLoaded is true. Program data is cached per language under lock, and the
 * program map is rebuilt when the catalog list object changes or planCache is null.
 */
package app.signin;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minfitness.decode.Decoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mint.woman.female.workout.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.exercise.ActionPlan;
import app.exercise.ActionStep;
import app.exercise.ExerciseAction;
import app.exercise.ExerciseItem;
import app.exercise.Meal;
import app.exercise.MealEntry;
import app.exercise.ProductGroup;
import app.plan.PlanManager;
import binding.MyWorkoutBinding;
import prefs.PreferenceStore;
import rule.PlanRule;

public final class WorkoutRepository {
    /**
     * Singleton set lazily by getInstance. It is public and mutable, so any code can replace it.
     */
    public static WorkoutRepository instance;
    // These fields are shared by the repository and view holder roles of this class.
    public Object actionCache;
    /**
     * In repository use, an Integer[] of string resource ids for breakfast, snack, lunch and
     * dinner. loadDietPlans indexes it by meal position.
     */
    public Object mealTitles;
    /**
     * Monitor that guards programs, programsLanguage, programMap, planCache and mappedPrograms
     * inside loadPrograms and getProgramMap.
     */
    public Object lock;
    public Object context;
    public Object preferenceStore;
    /**
     * In repository use, the MyWorkoutBinding whose decrypt is applied to the diet and product
     * asset text.
     */
    public Object cipher;
    /**
     * Last map built by getProgramMap, keyed by exercise id.
     */
    public Object programMap;
    /**
     * Catalog list decoded by loadPrograms. It is valid only for the language code held in
     * programsLanguage.
     */
    public Object programs;
    /**
     * The catalog list object that programMap was built from. It is compared by identity, so a
     * reloaded catalog forces a rebuild.
     */
    public Object mappedPrograms;
    public Object programsLanguage;
    // The settings store, under the name the plan screens use; planCache is null when the plan card must be made again.
    public PreferenceStore preferences;
    /**
     * getProgramMap sets this to the same map it builds, so any non-null value counts as fresh.
     */
    public Object planCache;

    /**
     * Returns a shallow copy of the cached catalog, so callers can add or remove entries without
     * changing the cache.
     */
    public ArrayList<ExerciseItem> getPrograms() {
        if (!Decoder.isLoaded) {
            return new ArrayList();
        }
        return new ArrayList(loadPrograms());
    }

    /**
     * Returns the id-to-program map built from the catalog plus the generated plan card. The map
     * is built under lock and reused while it stays valid.
     */
    public HashMap<Integer, ExerciseItem> getProgramMap() {
        HashMap map;
        if (!Decoder.isLoaded) {
            return new HashMap();
        }
        synchronized (this.lock) {
            List<ExerciseItem> listLoadPrograms = loadPrograms();
            map = (HashMap) this.programMap;
            // Rebuild when no map exists yet, when planCache has been set to null, or when
            // loadPrograms returned a different list object, for example after a language change.
            if (map == null || this.planCache == null || listLoadPrograms != this.mappedPrograms) {
                map = new HashMap();
                for (ExerciseItem exerciseItem : listLoadPrograms) {
                    map.put(exerciseItem.getExerciseId(), exerciseItem);
                }
                // The plan card is added after the catalog, so if its id equals a catalog id it
                // replaces that entry.
                ExerciseItem exerciseItemCreatePlanCard = PlanManager.createPlanCard((Context) this.context);
                if (exerciseItemCreatePlanCard != null) {
                    map.put(exerciseItemCreatePlanCard.getExerciseId(), exerciseItemCreatePlanCard);
                }
                this.programMap = map;
                this.planCache = map;
                this.mappedPrograms = listLoadPrograms;
            }
        }
        // This is the cached map itself, not a copy, so any change a caller makes to it changes
        // the cache.
        return map;
    }

    /**
     * Reads the exercise action list for content source i. When i is 0 it reads bundled assets
     * under i/language/; any other i reads files under filesDir/discover/i/i2//language/. The file
     * named by the current language code is tried first, then the en file.
     */
    public List<ExerciseAction> loadActionList(int i, int i2) {
        new ArrayList();
        if (!Decoder.isLoaded) {
            return new ArrayList();
        }
        String languageCode = getLanguageCode();
        Context context = (Context) this.context;
        // For example, i=3 and i2=2 give <filesDir>/discover/3/2//language/, and the language code
        // such as pt is then appended.
        String str = i == 0 ? "i/language/" : context.getFilesDir().getPath() + "/discover/" + i + "/" + i2 + "//language/";
        String str2 = str + languageCode;
        String str3;
        if (i == 0) {
            // The asset branch falls back to the en asset without first checking that it exists.
            str3 = assetExists(str2) ? new String(Decoder.decryptFromAssets(context.getAssets(), str2), StandardCharsets.UTF_8) : new String(Decoder.decryptFromAssets(context.getAssets(), str + "en"), StandardCharsets.UTF_8);
        } else if (new File(str2).exists()) {
            str3 = new String(Decoder.decryptFile(str2), StandardCharsets.UTF_8);
        } else {
            if (!new File(str + "en").exists()) {
                // Only the downloaded branch returns null, when neither the language file nor the
                // en file exists. Callers must handle null as well as an empty list.
                return null;
            }
            str3 = new String(Decoder.decryptFile(str + "en"), StandardCharsets.UTF_8);
        }
        Gson gson = new Gson();
        return gson.fromJson(str3, TypeToken.getParameterized(List.class, ExerciseAction.class).getType());
    }

    /**
     * Synchronized on this instance. It builds an id-to-action map from the same files
     * loadActionList reads and caches it in actionCache under a source/version/language key.
     */
    public synchronized HashMap<Integer, ExerciseAction> loadItemMap(int i, int i2) {
        if (!Decoder.isLoaded) {
            return new HashMap();
        }
        String languageCode = getLanguageCode();
        StringBuilder sb = new StringBuilder();
        // Key examples: i=0 with language en gives 0/en, ignoring i2; i=3, i2=2 gives 3/2/en.
        sb.append(i == 0 ? "0" : i + "/" + i2);
        sb.append("/");
        sb.append(languageCode);
        String string = sb.toString();
        HashMap map = (HashMap) ((BoundedLinkedHashMap) this.actionCache).get(string);
        if (map == null) {
            map = new HashMap();
            String str = i == 0 ? "i/language/" : ((Context) this.context).getFilesDir().getPath() + "/discover/" + i + "/" + i2 + "//language/";
            String str2 = str + languageCode;
            try {
                // Same path choice as loadActionList: the language file first, then the en file.
                String str3 = i == 0 ? assetExists(str2) ? new String(Decoder.decryptFromAssets(((Context) this.context).getAssets(), str2), StandardCharsets.UTF_8) : new String(Decoder.decryptFromAssets(((Context) this.context).getAssets(), str + "en"), StandardCharsets.UTF_8) : new File(str2).exists() ? new String(Decoder.decryptFile(str2), StandardCharsets.UTF_8) : new String(Decoder.decryptFile(str + "en"), StandardCharsets.UTF_8);
                Gson gson = new Gson();
                List list = gson.fromJson(str3, TypeToken.getParameterized(List.class, ExerciseAction.class).getType());
                if (list == null || list.isEmpty()) {
                    return new HashMap();
                }
                for (ExerciseAction exerciseAction : (List<ExerciseAction>) list) {
                    // Null entries are skipped, and a later action with the same id replaces an
                    // earlier one.
                    if (exerciseAction != null) {
                        map.put(exerciseAction.getId(), exerciseAction);
                    }
                }
                // An empty map is returned but not cached, so the next call reads the files again.
                if (map.isEmpty()) {
                    return map;
                }
                ((BoundedLinkedHashMap) this.actionCache).put(string, map);
            } catch (Exception e2) {
                // Any read or parse failure yields a new empty map that is not cached.
                e2.printStackTrace();
                return new HashMap();
            }
        }
        return map;
    }

    /**
     * Builds one Meal per day from the diet JSON. It uses the standard diet unless the
     * STANDARD_DIET preference is false (default true), otherwise the vegetarian diet. The asset
     * name uses the first two letters of the stored language when that value is longer than two
     * characters, otherwise the device locale's language, with the en asset as fallback.
     */
    public ArrayList<Meal> loadDietPlans() {
        String path;
        Context context = (Context) this.context;
        PreferenceStore preferenceStore = (PreferenceStore) this.preferenceStore;
        ArrayList arrayList = new ArrayList();
        try {
            String language = preferenceStore.getLanguage();
            if (preferenceStore.preferences.getBoolean("STANDARD_DIET", true)) {
                // For example, a stored pt_BR gives foods/diet_standard_pt.json. A stored
                // two-letter value such as de is not used; the device locale's language is used
                // instead.
                if (language.length() > 2) {
                    path = "foods/diet_standard_" + language.substring(0, 2) + ".json";
                } else {
                    path = "foods/diet_standard_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
                }
                if (assetExists(path)) {
                    // From here on, path holds the asset's text, not its name.
                    path = readAsset(path);
                } else {
                    path = readAsset("foods/diet_standard_en.json");
                }
            } else {
                if (language.length() > 2) {
                    path = "foods/diet_vegetarian_" + language.substring(0, 2) + ".json";
                } else {
                    path = "foods/diet_vegetarian_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
                }
                if (assetExists(path)) {
                    path = readAsset(path);
                } else {
                    path = readAsset("foods/diet_vegetarian_en.json");
                }
            }
            // The asset text is decrypted by the binding before it is parsed as a JSON array of
            // days.
            JSONArray jSONArray = new JSONArray(((MyWorkoutBinding) this.cipher).decrypt(path));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Meal meal = new Meal();
                meal.entries = new ArrayList();
                meal.title = "";
                // Days are numbered from 1: the first array element becomes the txt_day string
                // followed by 1.
                meal.title = context.getString(R.string.txt_day) + " " + (i + 1);
                JSONArray jSONArray2 = jSONObject.getJSONArray("meals");
                int i2 = 0;
                while (i2 < jSONArray2.length()) {
                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                    MealEntry mealEntry = new MealEntry();
                    mealEntry.recipes = new ArrayList();
                    mealEntry.name = "";
                    // Meal names come from mealTitles by position (0 breakfast, 1 snack, 2 lunch,
                    // 3 dinner), so each day may list at most four meals.
                    mealEntry.name = context.getString(((Integer[]) this.mealTitles)[i2].intValue());
                    JSONArray jSONArray3 = jSONObject2.getJSONArray("recipes");
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        mealEntry.recipes.add(jSONArray3.getString(i3));
                    }
                    meal.entries.add(mealEntry);
                    i2++;
                }
                arrayList.add(meal);
            }
        } catch (JSONException e2) {
            // A malformed entry stops parsing, but the days already built are still returned.
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Parses a workout plan into ActionPlan days, each holding ActionSteps. When i is 0, str names
     * the bundled plan; any other i reads filesDir/discover/i/i2/workout.
     */
    public ArrayList<ActionPlan> loadWorkouts(int i, int i2, String str) {
        if (!Decoder.isLoaded) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        Context context = (Context) this.context;
        try {
            String path = i == 0 ? "i/" + str : context.getFilesDir().getPath() + "/discover/" + i + "/" + i2 + "/workout";
            String workoutJson = (i == 0 && !path.contains("custom_plan_new_")) ? WorkoutUtils.readWorkoutJson(context, str) : null;
            // Sources are tried in this order. A custom_plan_new_ name is read as plain text from
            // app-private files. Otherwise a bundled plan uses the text from
            // WorkoutUtils.readWorkoutJson if that is not null. Any other custom_plan_ name yields
            // an empty array. A bundled plan then uses the decrypted asset unless a file exists at
            // the path and the stored data version is at least 7, in which case that file is
            // decrypted. Downloaded plans always decrypt their file.
            JSONArray jSONArray = path.contains("custom_plan_new_") ? new JSONArray(readFile(str)) : workoutJson != null ? new JSONArray(workoutJson) : (str == null || !str.startsWith("custom_plan_") || str.startsWith("custom_plan_new_")) ? i == 0 ? (!new File(path).exists() || ((PreferenceStore) this.preferenceStore).getDataVersion(str) < 7) ? new JSONArray(new String(Decoder.decryptFromAssets(context.getAssets(), path), StandardCharsets.UTF_8)) : new JSONArray(new String(Decoder.decryptFile(path), StandardCharsets.UTF_8)) : new JSONArray(new String(Decoder.decryptFile(path), StandardCharsets.UTF_8)) : new JSONArray();
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i3);
                ActionPlan actionPlan = new ActionPlan();
                // flags starts at the day index times 25 and rises by one per step, so step ids
                // run 0, 1, ... on day 0 and 25, 26, ... on day 1. Ids stay distinct only while
                // each day has at most 25 steps.
                actionPlan.flags = i3 * 25;
                actionPlan.title = jSONObject.getString("name");
                if (jSONObject.has("rule")) {
                    // A rule object must carry both type and value, or getInt throws and parsing
                    // stops. The value becomes PlanRule.count.
                    jSONObject.getJSONObject("rule").getInt("type");
                    int value = jSONObject.getJSONObject("rule").getInt("value");
                    PlanRule planRule = new PlanRule();
                    planRule.count = value;
                    actionPlan.header = planRule;
                }
                JSONArray jSONArray2 = jSONObject.getJSONArray("exercise");
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i4);
                    int i5 = jSONObject2.getInt("actionId");
                    int i6 = jSONObject2.getInt("time");
                    // actionId and time are required. When absent, rest defaults to 10, unit to an
                    // empty string and actype to 0.
                    int i7 = jSONObject2.has("rest") ? jSONObject2.getInt("rest") : 10;
                    String string = jSONObject2.has("unit") ? jSONObject2.getString("unit") : "";
                    int i8 = jSONObject2.has("actype") ? jSONObject2.getInt("actype") : 0;
                    // The constructor arguments are actionId, unit, time, actype, rest, in that
                    // order.
                    ActionStep actionStep = new ActionStep(i5, string, i6, i8, i7);
                    actionStep.extraValue = actionPlan.flags;
                    actionPlan.flags++;
                    actionPlan.actions.add(actionStep);
                }
                arrayList.add(actionPlan);
            }
        } catch (JSONException e2) {
            // Any failure returns the days parsed so far instead of throwing.
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds ProductGroups from the standard list when z is true, otherwise from the vegetarian
     * list. It uses the same language choice and en fallback as loadDietPlans. Group ids count
     * from 0 for the standard list and from 10 for the vegetarian list.
     */
    public ArrayList<ProductGroup> loadProductList(boolean z) {
        String path;
        ArrayList arrayList = new ArrayList();
        String language = ((PreferenceStore) this.preferenceStore).getLanguage();
        int i = 0;
        if (z) {
            if (language.length() > 2) {
                path = "foods/product_list_standard_" + language.substring(0, 2) + ".json";
            } else {
                path = "foods/product_list_standard_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }
            if (assetExists(path)) {
                path = readAsset(path);
            } else {
                path = readAsset("foods/product_list_standard_en.json");
            }
        } else {
            i = 10;
            if (language.length() > 2) {
                path = "foods/product_list_vegetarian_" + language.substring(0, 2) + ".json";
            } else {
                path = "foods/product_list_vegetarian_" + Locale.getDefault().getLanguage().toLowerCase() + ".json";
            }
            if (assetExists(path)) {
                path = readAsset(path);
            } else {
                path = readAsset("foods/product_list_vegetarian_en.json");
            }
        }
        try {
            JSONArray jSONArray = new JSONArray(((MyWorkoutBinding) this.cipher).decrypt(path));
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONArray jSONArray2 = jSONArray.getJSONObject(i2).getJSONArray("products");
                ProductGroup productGroup = new ProductGroup();
                productGroup.options = new ArrayList();
                // Each group takes the current counter as its id, then the counter advances by one
                // plus the group's product count. For example, standard groups of 3 and 2 products
                // get ids 0 and 4, and a third group would get 7.
                int i3 = i + 1;
                productGroup.groupId = i;
                for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                    productGroup.options.add(jSONArray2.getString(i4));
                    i3++;
                }
                arrayList.add(productGroup);
                i = i3;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Turns the stored language into the suffix of content file names. Only zh and in keep the
     * country, as in zh_TW or in_ID, and a stored zh with no country gives zh_. Other languages
     * give two letters, so pt_BR becomes pt, and a one-letter language makes substring throw.
     */
    public String getLanguageCode() {
        String[] parts = ((PreferenceStore) this.preferenceStore).getLanguage().split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        if (locale.getLanguage().contains("zh") || locale.getLanguage().contains("in")) {
            return locale.getLanguage() + "_" + locale.getCountry();
        }
        return locale.getLanguage().substring(0, 2);
    }

    /**
     * Probes for an asset by opening and closing it. A missing asset prints the IOException's
     * stack trace and returns false.
     */
    public boolean assetExists(String str) {
        AssetManager assets = ((Context) this.context).getResources().getAssets();
        try {
            InputStream inputStreamOpen = assets.open(str);
            if (inputStreamOpen != null) {
                inputStreamOpen.close();
                return true;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8. Returns null on
     * IOException.
     */
    public String readAsset(String str) {
        try {
            InputStream inputStreamOpen = ((Context) this.context).getAssets().open(str);
            byte[] bArr = new byte[inputStreamOpen.available()];
            inputStreamOpen.read(bArr);
            inputStreamOpen.close();
            return new String(bArr, StandardCharsets.UTF_8);
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the program catalog for the current language code. It decodes
     * programs/all_program_<code>, or the en file, only when nothing is cached or the language has
     * changed. Until then the same list object is returned, which getProgramMap relies on to
     * detect reloads.
     */
    public List<ExerciseItem> loadPrograms() {
        String languageCode = getLanguageCode();
        List loaded;
        synchronized (this.lock) {
            if (((List) this.programs) == null || !languageCode.equals((String) this.programsLanguage)) {
                long startNanos = System.nanoTime();
                String str = "programs/all_program_" + languageCode;
                if (!assetExists(str)) {
                    str = "programs/all_program_en";
                }
                List<ExerciseItem> list = new Gson().fromJson(new String(Decoder.decryptFromAssets(((Context) this.context).getAssets(), str), StandardCharsets.UTF_8), TypeToken.getParameterized(List.class, ExerciseItem.class).getType());
                // A null parse result is replaced with an empty list, so this branch does not
                // return or cache null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                this.programs = list;
                this.programsLanguage = languageCode;
                // The decode time in milliseconds and the calling thread's name go to the debug
                // log.
                Log.d("JsonHelper", "program catalog decoded in " + ((System.nanoTime() - startNanos) / 1000000) + " ms on " + Thread.currentThread().getName());
                return (List) this.programs;
            }
            loaded = (List) this.programs;
        }
        return loaded;
    }

    /**
     * Reads a file from the app-private files directory as UTF-8 text, returning null on
     * IOException. loadWorkouts uses it for custom_plan_new_ plans.
     */
    public String readFile(String str) {
        try {
            InputStream inputStreamOpenFileInput = ((Context) this.context).openFileInput(str);
            byte[] bArr = new byte[inputStreamOpenFileInput.available()];
            inputStreamOpenFileInput.read(bArr);
            inputStreamOpenFileInput.close();
            return new String(bArr, StandardCharsets.UTF_8);
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // The names other screens call these by.

    public ArrayList<ExerciseItem> getProgramList() {
        return getPrograms();
    }

    /**
     * Returns the same cached map as getProgramMap, not a copy.
     */
    public HashMap<Integer, ExerciseItem> programMap() {
        return getProgramMap();
    }

    /**
     * This and the next four aliases all call loadActionList, so they can also return null for
     * downloaded content.
     */
    public List<ExerciseAction> getExercises(int discover, int version) {
        return loadActionList(discover, version);
    }

    public List<ExerciseAction> getActions(int discover, int version) {
        return loadActionList(discover, version);
    }

    public List<ExerciseAction> loadActions(int discover, int version) {
        return loadActionList(discover, version);
    }

    public List<ExerciseAction> loadLocalizedItems(int discover, int version) {
        return loadActionList(discover, version);
    }

    public List<ExerciseAction> findItem(int discover, int version) {
        return loadActionList(discover, version);
    }

    /**
     * This and the next three aliases return loadItemMap's result, which is the cached map itself
     * when it was non-empty.
     */
    public HashMap<Integer, ExerciseAction> getActionMap(int discover, int version) {
        return loadItemMap(discover, version);
    }

    public HashMap<Integer, ExerciseAction> getExerciseMap(int discover, int version) {
        return loadItemMap(discover, version);
    }

    public HashMap<Integer, ExerciseAction> getItemInfo(int discover, int version) {
        return loadItemMap(discover, version);
    }

    public HashMap<Integer, ExerciseAction> buildActionInfoMap(int discover, int version) {
        return loadItemMap(discover, version);
    }

    /**
     * Both aliases pass straight to loadWorkouts; plan is the str name there.
     */
    public ArrayList<ActionPlan> loadDays(int discover, int version, String plan) {
        return loadWorkouts(discover, version, plan);
    }

    public ArrayList<ActionPlan> queryPlans(int discover, int version, String plan) {
        return loadWorkouts(discover, version, plan);
    }

    /**
     * Creates the singleton lazily under the class lock. The Context from the first call is kept
     * for the process, and contexts passed later are ignored.
     */
    public static synchronized WorkoutRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WorkoutRepository(context);
        }
        return instance;
    }

    public WorkoutRepository(Context context) {
        this.actionCache = new BoundedLinkedHashMap(4, 0.75f, true);
        this.mealTitles = new Integer[]{Integer.valueOf(R.string.recipes_breakfast), Integer.valueOf(R.string.recipes_snack), Integer.valueOf(R.string.recipes_lunch), Integer.valueOf(R.string.recipes_dinner)};
        this.lock = new Object();
        this.context = context;
        this.preferenceStore = new PreferenceStore(context);
        // Both fields refer to the same PreferenceStore, so settings read through either name
        // agree.
        this.preferences = (PreferenceStore) this.preferenceStore;
        // The binding built here is the one loadDietPlans and loadProductList decrypt with.
        MyWorkoutBinding myWorkoutBinding = new MyWorkoutBinding(26, false);
        try {
            myWorkoutBinding.iv = new IvParameterSpec("IV_PLACEHOLDER00".getBytes(StandardCharsets.UTF_8));
            myWorkoutBinding.key = new SecretKeySpec("KEY_PLACEHOLDER0".getBytes(StandardCharsets.UTF_8), "AES");
            myWorkoutBinding.cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e3) {
            e3.printStackTrace();
        }
        this.cipher = myWorkoutBinding;
    }

    /**
     * Stores a layout's views in the untyped fields. Repository methods cast these fields to
     * Context, PreferenceStore and other types, so they cannot be used on an instance made this
     * way.
     */
    public WorkoutRepository(LinearLayout linearLayout, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.actionCache = view;
        this.programMap = textView;
        this.mealTitles = textView2;
        this.context = textView3;
        this.preferenceStore = textView4;
        this.cipher = textView5;
        this.lock = textView6;
        this.programs = textView7;
        this.mappedPrograms = textView8;
        this.programsLanguage = textView9;
    }

    /**
     * Every field stays null here, lock included. The loaders need lock, context and
     * preferenceStore set before they are called.
     */
    public WorkoutRepository() {
    }
}
