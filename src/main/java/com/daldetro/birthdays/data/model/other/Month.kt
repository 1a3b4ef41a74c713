/*
 * Lists the twelve months, each overriding value() to give its calendar number, from 1 for JANUARY
 * to 12 for DECEMBER.
 */
package com.daldetro.birthdays.data.model.other

enum class Month {
      JANUARY {
            override fun value() = 1
      },
      FEBRUARY {
            override fun value() = 2
      },
      MARCH {
            override fun value() = 3
      },
      APRIL {
            override fun value() = 4
      },
      MAY {
            override fun value() = 5
      },
      JUNE {
            override fun value() = 6
      },
      JULY {
            override fun value() = 7
      },
      AUGUST {
            override fun value() = 8
      },
      SEPTEMBER {
            override fun value() = 9
      },
      OCTOBER {
            override fun value() = 10
      },
      NOVEMBER {
            override fun value() = 11
      },
      DECEMBER {
            override fun value() = 12
      };

      /**
       * Each constant must supply this; the number equals ordinal plus one, e.g. MARCH has ordinal
       * 2 and value 3.
       */
      abstract fun value(): Int
}
