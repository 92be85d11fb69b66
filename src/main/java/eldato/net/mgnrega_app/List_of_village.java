package eldato.net.mgnrega_app;

import android.os.Bundle;

import eldato.net.eldato.net.packag.Villagelist_pack;

/**
 * Villages of the panchayat for an individual work. It works as Villagelist_pack, but a tapped
 * village opens Namelist_alphabetically.
 */
public class List_of_village extends Villagelist_pack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        next_screen = Namelist_alphabetically.class;
        super.onCreate(savedInstanceState);
    }
}
