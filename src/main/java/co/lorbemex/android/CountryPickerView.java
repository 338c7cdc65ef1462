package co.lorbemex.android;

import java.util.ArrayList;

/**
 * View contract for an item list plus sending back the picked region code.
 */
public interface CountryPickerView extends BaseView {

    void showItems(ArrayList items);

    void sendRegionCode(String regionCode);

    void close();

}
