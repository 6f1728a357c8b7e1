/*
 * Value holder that pairs three integer ids with a callback. Equality, hash and text form all use
 * all four fields, and the callback is compared through its own equals and hashCode.
 */
package app.remote.ui;

public final class MenuItem {

    public final kotlin.jvm.functions.Function0<?> callback;
    public final int icon;
    public final int subtitleId;
    public final int titleId;

    @Override
    public boolean equals(Object $other) {
        if (this == $other) {
            return true;
        }
        if (!($other instanceof MenuItem)) {
            return false;
        }
        MenuItem other = (MenuItem) $other;
        // A null callback makes this throw NullPointerException, because the constructor accepts
        // null without a check.
        return this.icon == other.icon && this.titleId == other.titleId && this.subtitleId == other.subtitleId && this.callback.equals(other.callback);
    }

    @Override
    public int hashCode() {
        int i = Integer.hashCode(this.icon) * 31;
        // The fields are combined with the multiplier 31. For icon 1, title 2, subtitle 3 and
        // callback hash 0: ((1·31+2)·31+3)·31+0 = 31806.
        return ((((i + Integer.hashCode(this.titleId)) * 31) + Integer.hashCode(this.subtitleId)) * 31) + this.callback.hashCode();
    }

    @Override
    public String toString() {
        // The text form prints titleId as "title" and subtitleId as "subtitle", under the prefix
        // "Item".
        return "Item(icon=" + this.icon + ", title=" + this.titleId + ", subtitle=" + this.subtitleId + ", callback=" + this.callback + ')';
    }

    public MenuItem(int icon, int title, int subtitle, kotlin.jvm.functions.Function0<?> callback) {
        this.icon = icon;
        this.titleId = title;
        this.subtitleId = subtitle;
        this.callback = callback;
    }
}
