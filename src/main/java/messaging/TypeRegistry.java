/*
 * Builds one static registry that maps three classes to their encoder singletons, with an empty
 * second map and a fallback encoder.
 */
package messaging;

import java.util.HashMap;

import codec.FieldEncoder;
import codecs.DefaultEncoders;
import messaging2.MessageEnvelope;
import messaging2.MessageEvent;
import proto.ActivityMethodReference;

public abstract class TypeRegistry
{
    public static final ActivityMethodReference REGISTRY;
    
    static {
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        final FieldEncoder pair = DefaultEncoders.FALLBACK;
        hashMap.put(TypeRegistry.class, RegistryEncoder.INSTANCE);
        // Removing each class from the second map keeps it from being registered in both maps;
        // that map starts empty here, so the removals change nothing.
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(MessageEnvelope.class, EnvelopeEncoder.INSTANCE);
        hashMap2.remove(MessageEnvelope.class);
        hashMap.put(MessageEvent.class, EventEncoder.INSTANCE);
        hashMap2.remove(MessageEvent.class);
        // The maps are copied, so the registry does not share the local HashMaps.
        REGISTRY = new ActivityMethodReference(new HashMap(hashMap), new HashMap(hashMap2), pair, 1);
    }
}
