package app.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One group of the shopping list: its products and the index of its first product in the whole list. */
public class ProductGroup implements Parcelable {
    public ArrayList<String> products;
    public int startIndex;

    public ProductGroup() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(products);
        parcel.writeInt(startIndex);
    }

    public static final Creator<ProductGroup> CREATOR = new Creator<ProductGroup>() {
        @Override
        public ProductGroup createFromParcel(Parcel parcel) {
            ProductGroup group = new ProductGroup();
            group.products = parcel.createStringArrayList();
            group.startIndex = parcel.readInt();
            return group;
        }

        @Override
        public ProductGroup[] newArray(int size) {
            return new ProductGroup[size];
        }
    };
}
