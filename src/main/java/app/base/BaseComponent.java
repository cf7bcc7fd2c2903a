package app.base;

import component.Component;

import result.ResultUtil;

abstract public class BaseComponent extends ResultUtil implements Component {
    public BaseComponent() {
        // Passes the same 0 as the int constructor; keep both matching.
        super(0);
    }

    // The argument is ignored; the superclass always receives 0.
    public BaseComponent(int i) {
        super(0);
    }
}
