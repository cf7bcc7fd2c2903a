package app.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One group of the shopping list: its products (options) and the index of its first product in the whole list (groupId). */
public class ProductGroup implements Parcelable {
    public ArrayList<String> options;
    public int groupId;

    public ProductGroup() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(options);
        parcel.writeInt(groupId);
    }

    public static final Creator<ProductGroup> CREATOR = new Creator<ProductGroup>() {
        @Override
        public ProductGroup createFromParcel(Parcel parcel) {
            ProductGroup group = new ProductGroup();
            group.options = parcel.createStringArrayList();
            group.groupId = parcel.readInt();
            return group;
        }

        @Override
        public ProductGroup[] newArray(int size) {
            return new ProductGroup[size];
        }
    };
}
