/*
 * Wraps already-encoded field bytes for ten lite message types without decoding them. Each type's
 * parser() hands back its private constructor as a Parser, which MessageReader.readLiteMessage
 * applies to the bytes it cut from its buffer. MessageWriter.writeLiteMessage writes those bytes
 * back length-delimited, and LiteMessageOutput.computeLiteMessageSize sizes them the same way.
 * Ranking.Level maps its three numbers to constants.
 */
package com.privorio.supermusicman;

/**
 * Lite message types whose fields are not known here. Each keeps the encoded bytes of its fields
 * and is written back with them unchanged.
 */
public final class ProtoTypes 
{
    /**
     * Makes a message from the bytes of its fields.
     */
    public interface Parser<T> 
    {
        /**
         * readLiteMessage passes a fresh copy of the reader's bytes, so an implementation may keep
         * the array.
         */
        T parseFrom(byte[] bytes);
    }

    public abstract static class LiteMessage 
    {
        /**
         * Stored without copying and read directly by the writer and by the size computation, so
         * changing its contents changes both what is written and its size.
         */
        final byte[] bytes;

        LiteMessage(byte[] bytes) 
        {
            this.bytes = bytes;
        }
    }

    public static final class Payload extends LiteMessage 
    {
        /**
         * Private, so outside code gets instances only through parser().
         */
        private Payload(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Payload> parser() 
        {
            // The constructor reference is the Parser, and its parseFrom wraps the given array as
            // it is.
            return Payload::new;
        }
    }

    public static final class Reference extends LiteMessage 
    {
        private Reference(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Reference> parser() 
        {
            return Reference::new;
        }
    }

    public static final class Entry extends LiteMessage 
    {
        private Entry(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Entry> parser() 
        {
            return Entry::new;
        }
    }

    public static final class Item extends LiteMessage 
    {
        private Item(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Item> parser() 
        {
            return Item::new;
        }
    }

    public static final class Header extends LiteMessage 
    {
        private Header(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Header> parser() 
        {
            return Header::new;
        }
    }

    public static final class Body extends LiteMessage 
    {
        private Body(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Body> parser() 
        {
            return Body::new;
        }
    }

    public static final class Footer extends LiteMessage 
    {
        private Footer(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Footer> parser() 
        {
            return Footer::new;
        }
    }

    public static final class Banner extends LiteMessage 
    {
        private Banner(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Banner> parser() 
        {
            return Banner::new;
        }
    }

    public static final class Overlay extends LiteMessage 
    {
        private Overlay(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Overlay> parser() 
        {
            return Overlay::new;
        }
    }

    public static final class Tail extends LiteMessage 
    {
        private Tail(byte[] bytes) 
        {
            super(bytes);
        }

        public static Parser<Tail> parser() 
        {
            return Tail::new;
        }
    }

    public static final class Ranking 
    {
        /**
         * Levels named only by number: 0, 1 and 2.
         */
        public enum Level 
        {
            LEVEL_0(0),
            LEVEL_1(1),
            LEVEL_2(2);

            /**
             * The number that fromNumber matches against.
             */
            public final int value;

            Level(int value) 
            {
                this.value = value;
            }

            /**
             * Null for any other number.
             */
            static Level fromNumber(int value) 
            {
                // Linear search over the three constants, so an unknown number such as 5 returns
                // null and callers must handle that.
                for (Level level : values()) 
                {
                    if (level.value == value) 
                        return level;
                }
                return null;
            }
        }
    }
}
