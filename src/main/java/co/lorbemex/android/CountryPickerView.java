package co.lorbemex.android;

import java.util.ArrayList;

/**
 * View contract for an item list plus a file name display.
 */
public interface CountryPickerView extends BaseView {

    void showItems(ArrayList items);

    void showFileName(String fileName);

    void close();

}
