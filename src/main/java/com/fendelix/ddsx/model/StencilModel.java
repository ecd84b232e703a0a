/*
 * Holds one integer stencil value, which reads 0 when unset.
 */
package com.fendelix.ddsx.model;

public class StencilModel {

    private int stencil;

    public int getStencil() {
        return stencil;
    }
}
