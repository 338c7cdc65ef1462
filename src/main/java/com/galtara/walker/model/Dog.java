/*
 * Holds one dog's profile as parsed from JSON, with Gson names on each field. The profile is
 * parceled through Dog$$Parcelable and turned into display text. getDog copies a chat DogsItem
 * into a new Dog. The instance methods map the raw codes in gender, sterile, weight, and birthday
 * or the older age field to localized strings from app resources. All the legacy age helpers end
 * in getLegacyDogAgeStrFromAgeList, which getDogBirthDateToDisplay also falls back on when
 * birthday is missing or cannot be parsed.
 */
package com.galtara.walker.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.R;
import com.galtara.walker.model.chat.DogsItem;
import com.galtara.walker.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;
import org.parceler.Parcel;

/**
 * Dog$$Parcelable writes and reads each of these public fields directly and builds instances
 * through the no-argument constructor.
 */
@Parcel
public class Dog {

    @SerializedName("id")
    public String id;

    @SerializedName("image_url")
    public String imageURL;

    /**
     * A name of dog.
     */
    @SerializedName("name")
    public String name;

    /**
     * A name of dog's vet.
     */
    @SerializedName("vet_name")
    public String vetName;

    /**
     * A breed name of dog.
     */
    @SerializedName("breed")
    public String breed;

    /**
     * Older age code, read by the legacy age helpers; getDogBirthDateToDisplay uses it only when
     * birthday is null or fails to parse.
     */
    @Deprecated
    @SerializedName("age")
    public String age;

    /**
     * A phone number of dog's vet.
     */
    @SerializedName("vet_phone")
    public String vetPhone;

    /**
     * An ID of the dog's owner.
     */
    @SerializedName("owner_id")
    public Integer ownerId;

    @Nullable
    @SerializedName("notes")
    public String notes;

    /**
     * A birthday of dog.
     */
    @Nullable
    @SerializedName("birthday")
    public String birthday;

    /**
     * Code decoded by getDogGenderToDisplay: null and 0 share one label, 1 has its own, and every
     * other value shares a third.
     */
    @SerializedName("gender")
    public Integer gender;

    /**
     * 1, 0 and -1 each have their own text in getSterileTypeByValue; null or any other value shows
     * as not provided.
     */
    @Nullable
    @SerializedName("sterile")
    public Integer sterile;

    /**
     * Kept as a string code; only the exact values matched in getWeightById get a size label.
     */
    @SerializedName("weight")
    public String weight;

    /**
     * Nullable; the parcel format keeps null apart from an empty list.
     */
    @Nullable
    @SerializedName("walk_info")
    public List<String> walkInfoList;

    @Nullable
    @SerializedName("home_info")
    public List<String> homeInfoList;

    /**
     * Dog$$Parcelable.read creates an empty Dog with this constructor before filling its fields.
     */
    public Dog() {
    }

    @NonNull
    @Ignore
    public static Dog getDog(@Nullable DogsItem dogsItem) {
        // A null item still yields a non-null Dog with every field null, which keeps the @NonNull
        // return promise.
        Dog dog = new Dog();
        if (dogsItem != null) {
            dog.id = dogsItem.getDogId();
            dog.name = dogsItem.getName();
            dog.imageURL = dogsItem.getImageUrl();
            dog.ownerId = dogsItem.getOwnerId();
            dog.birthday = dogsItem.getBirthday();
            dog.age = dogsItem.getAge();
            dog.breed = dogsItem.getBreed();
            dog.vetName = dogsItem.getVetName();
            dog.vetPhone = dogsItem.getVetPhone();
            dog.notes = dogsItem.getNotes();
            dog.birthday = dogsItem.getBirthday();
            dog.gender = dogsItem.getGender();
            dog.sterile = dogsItem.getSterile();
            dog.weight = dogsItem.getWeight();
            dog.walkInfoList = dogsItem.getWalkInfoList();
            dog.homeInfoList = dogsItem.getHomeInfoList();
        }
        return dog;
    }

    @Ignore
    @NonNull
    public static Map<String, String> getDogVariableToActualValueMap() {
        // Builds a new mutable HashMap on each call, so a caller can change it without affecting
        // others; the texts are fixed English literals, not string resources.
        Map<String, String> performAbilityData = new HashMap<>();

        performAbilityData.put("dmWalkLeashTrained", "Is leash trained");
        performAbilityData.put("dmWalkPullLeash", "Pulls on the leash");
        performAbilityData.put("dmWalkInteraction", "Doesn't like interacting with other dogs/people");
        performAbilityData.put("dmWalkJump", "Jumps up on people & things");
        performAbilityData.put("dmWalkScared", "Scared of traffic/loud noises");
        performAbilityData.put("dmWalkEat", "Tries to eat things");
        performAbilityData.put("dmWalkDirt", "Digs in the dirt");
        performAbilityData.put("dmWalkChase", "Chases smaller animals (Squirrels, Birds, etc)");

        performAbilityData.put("dmHomeRushOut", "Tries to rush out for walk/play time");
        performAbilityData.put("dmHomePees", "Pees from excitement");
        performAbilityData.put("dmHomeShy", "Shy at first, but eventually warms-up");
        performAbilityData.put("dmHomeProtect", "Protective of my home (may bark & snarl)");

        return performAbilityData;
    }

    @Deprecated
    @NonNull
    @Ignore
    public static String getLegacyDogAgeStrFromAge(@NonNull Context context, @NonNull String age) {

        // A null or empty age returns the not-provided text at once; otherwise the single value
        // goes through the list formatter.
        if (TextUtils.isEmpty(age)) {
            return context.getString(R.string.age_not_provided);
        }

        List<String> ageList = new ArrayList<>();
        ageList.add(age);

        return getLegacyDogAgeStrFromAgeList(context, ageList);
    }

    @Deprecated
    @NonNull
    @Ignore
    public static String getLegacyDogAgeStrFromAgeList(@NonNull Context context,
                                                       @NonNull List<String> ageList) {

        if (ageList == null || ageList.isEmpty()) {
            return context.getString(R.string.age_not_provided);
        }

        // Only these exact string keys are recognized; any other entry, including null, shows as
        // the not-provided text at its position.
        Map<String, String> keyValue = new HashMap<>();
        keyValue.put("-1", context.getString(R.string.age_not_provided));
        keyValue.put("0", context.getString(R.string.puppy));
        keyValue.put("7", context.getString(R.string.young));
        keyValue.put("13", context.getString(R.string.adult));
        keyValue.put("85", context.getString(R.string.senior));

        // Entries are joined with comma and space in list order, e.g. ["0", "99"] gives the puppy
        // text, then ", ", then the age-not-provided text.
        String result = "";
        for (String age : ageList) {
            // A separator goes before every entry except while result is still empty, so an empty
            // resource string for the first entry would drop the next separator.
            if (!TextUtils.isEmpty(result)) {
                result += ", ";
            }

            String ageStr = keyValue.get(age);

            if (TextUtils.isEmpty(ageStr)) {
                ageStr = context.getString(R.string.age_not_provided);
            }

            result += ageStr;
        }

        // Trims outer whitespace only; the empty check below covers resource texts that are blank.
        result = result.trim();

        if (TextUtils.isEmpty(result)) {
            return context.getString(R.string.age_not_provided);
        }

        return result;
    }

    @Deprecated
    @NonNull
    @Ignore
    public static String getLegacyDogAgeStrFromDog(@NonNull Context context, @NonNull Dog dog) {

        // A null dog or an empty age gives the not-provided text without building a list.
        if (dog == null || TextUtils.isEmpty(dog.age)) {
            return context.getString(R.string.age_not_provided);
        }

        List<String> ageList = new ArrayList<>();
        ageList.add(dog.age);

        return getLegacyDogAgeStrFromAgeList(context, ageList);
    }

    @Deprecated
    @NonNull
    @Ignore
    public static String getLegacyDogAgeStrFromDogList(@NonNull Context context,
                                                       @NonNull List<Dog> dogList) {

        List<String> ageList = new ArrayList<>();
        // Each dog adds one entry even when its age is null, so the output has one item per dog.
        for (Dog dog : dogList) {
            ageList.add(dog.age);
        }

        return getLegacyDogAgeStrFromAgeList(context, ageList);
    }

    @NonNull
    @Ignore
    public String getDogBirthDateToDisplay(@NonNull Context context) {

        // Only a null birthday goes straight to the legacy age text; any non-null value is handed
        // to DateUtil.parseDate.
        if (birthday == null) {
            return getLegacyDogAgeStrFromAge(context, age);
        }

        try {
            Date birthDate = DateUtil.parseDate(birthday);
            // Whole years between the birthday and now, as DateUtil.getDiffYears counts them.
            int years = DateUtil.getDiffYears(birthDate, new Date());

            // Anything under one year, negative included, gets a fixed text; exactly 1 uses the
            // singular format and more uses the plural, e.g. 3 fills the plural string with 3.
            if (years < 1) {
                return context.getString(R.string.under_1_year_old);
            }
            int strId = years == 1 ? R.string.dynamic_year_old : R.string.dynamic_years_old;

            // Locale.US keeps the number in ASCII digits whatever the device locale; the format
            // pattern is the resource chosen above.
            return String.format(
                    Locale.US,
                    context.getString(strId),
                    years);
        } catch (Exception e) {
            // Any parse or format failure is logged, and the method falls through to the legacy
            // age text below.
            Timber.e(e);
        }

        return getLegacyDogAgeStrFromAge(context, age);
    }

    @NonNull
    @Ignore
    public String getDogGenderToDisplay(@NonNull Context context) {
        Resources resources = context.getResources();

        // The resource array needs at least three entries: index 2 is used for null or 0, index 0
        // for 1, and index 1 for anything else, e.g. gender 2 shows arrayGender[1].
        final String[] arrayGender = resources.getStringArray(R.array.dog_gender);

        if (gender == null || gender == 0) {
            return arrayGender[2];
        } else if (gender == 1) {
            return arrayGender[0];
        } else {
            return arrayGender[1];
        }
    }

    /**
     * Returns display text telling whether the dog is sterilized.
     */
    @NonNull
    @Ignore
    public String getSterileTypeByValue(@NonNull Context context) {

        if (sterile == null) {
            return context.getString(R.string.not_provided);
        }

        if (sterile == 1) {
            return context.getString(R.string.yes);
        } else if (sterile == 0) {
            return context.getString(R.string.no);
        } else if (sterile == -1) {
            return context.getString(R.string.I_am_not_sure);
        }

        // Values other than 1, 0 and -1 fall back to not provided.
        return context.getString(R.string.not_provided);
    }

    @NonNull
    @Ignore
    public String getWeightById(@NonNull Context context) {

        // Null or empty weight shows the not-provided text; the switch compares whole strings, so
        // "5.0" or " 5" also goes to the default.
        if (TextUtils.isEmpty(weight)) {
            return context.getString(R.string.weight_not_provided);
        }

        switch (weight) {
            case "5":
                return context.getString(R.string.dog_weight_small);
            case "21":
                return context.getString(R.string.dog_weight_medium);
            case "51":
                return context.getString(R.string.dog_weight_large);
            case "100":
                return context.getString(R.string.dog_weight_xlarge);
            default:
                return context.getString(R.string.weight_not_provided);
        }
    }

    @NonNull
    @Override
    @Ignore
    public String toString() {
        // Lists every field for logging; most string fields are quoted, while sterile, weight and
        // the two lists are not.
        return "Dog{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageURL + '\'' +
                ", name='" + name + '\'' +
                ", vetName='" + vetName + '\'' +
                ", breed='" + breed + '\'' +
                ", age='" + age + '\'' +
                ", vetPhone='" + vetPhone + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", notes='" + notes + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", sterile=" + sterile +
                ", weight=" + weight +
                ", walkInfoList=" + walkInfoList +
                ", homeInfoList=" + homeInfoList +
                '}';
    }
}
