package net.minecraft;

import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's CyclingButtonWidget: its message is "option: value"; a click steps to
 * the next value and calls the callback.
 */
public class class_5676<T> extends class_339 {
    private final List<T> values;
    private final Function<T, class_2561> formatter;
    private final class_2561 option;
    private final UpdateCallback<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_2561 option, Builder<T> builder,
                       UpdateCallback<T> callback) {
        super(x, y, width, height, option);
        this.values = builder.values;
        this.formatter = builder.formatter;
        this.option = option;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(builder.initial));
        showValue();
    }

    public static Builder<Boolean> method_32613(boolean initial) {
        return new Builder<Boolean>(on -> class_2561.method_43471(on ? "options.on" : "options.off"))
                .method_32624(true, false)
                .method_32619(initial);
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> formatter) {
        return new Builder<>(formatter);
    }

    private void showValue() {
        method_25355(class_2561.method_43470(option.getString() + ": "
                + formatter.apply(values.get(index)).getString()));
    }

    @Override
    void onClick(double mouseX, double mouseY) {
        index = (index + 1) % values.size();
        showValue();
        callback.onValueChange(this, values.get(index));
    }

    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, class_2561> formatter;
        private List<T> values = List.of();
        private T initial;

        private Builder(Function<T, class_2561> formatter) {
            this.formatter = formatter;
        }

        @SafeVarargs
        public final Builder<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 option,
                                           UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, option, this, callback);
        }
    }
}
