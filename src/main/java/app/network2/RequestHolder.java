/*
 * Implemented by anything that can supply its Request; Request itself extends it.
 */
package app.network2;

public abstract interface RequestHolder {

    public abstract Request getRequest();
}
