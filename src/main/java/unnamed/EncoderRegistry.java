package unnamed;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 编码器注册类
 */
public class EncoderRegistry {

    /**
     * 编码器条目集合
     */
    public final List<EncoderEntry<?>> entries = new ArrayList<>();

    /**
     * 注册编码器
     *
     * @param dataClass Class型数据
     * @param encoder   编码器
     * @param <Z>       泛型类型
     */
    public synchronized <Z> void register(Class<Z> dataClass, Encoder<Z> encoder) {
        // Entries are appended, and duplicates are allowed. In lookups, the earlier registration
        // always wins.
        entries.add(new EncoderEntry<>(dataClass, encoder));
    }

    /**
     * 获取可处理该类型的编码器
     *
     * @param dataClass dataClass
     * @param <Z>       泛型
     * @return {@link Encoder}，没有时为null
     */
    public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        // The first match in registration order wins. An encoder registered for a supertype
        // shadows a later one for a subtype.
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> entry = entries.get(i);
            if (entry.handles(dataClass)) {

                @SuppressWarnings("unchecked")
                Encoder<Z> result = (Encoder<Z>) entry.encoder;
                return result;
            }
        }
        return null;
    }

    /**
     * 编码条目
     */
    public static final class EncoderEntry<T> {
        /**
         * Class型数据
         */
        public final Class<T> dataClass;

        /**
         * 编码器实例
         */
        public final Encoder<T> encoder;

        /**
         * 构造函数
         *
         * @param dataClass Class型数据
         * @param encoder   编码器实例
         */
        public EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * 校验数据
         *
         * @param dataClass Class型
         * @return 是否可处理dataClass类型
         */
        public boolean handles(Class<?> dataClass) {

            // Matches the registered class itself and any subclass or implementing class.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
