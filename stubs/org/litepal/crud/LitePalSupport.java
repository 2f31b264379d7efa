/* Stand-in for LitePal's LitePalSupport (not served by any registry): save() stores the model as a new row through org.litepal.LitePal. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        return LitePal.insert(this) > 0;
    }
}
