/*
 * Groups posters into sections by the hundred block of their poster number. A missing or
 * non-integer number falls back to the shared "@" label.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class PosterNumberBlockSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterNumberBlockSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public CharSequence label(Object posterObj) {
        return hundredBlock((PosterData)posterObj);
    }
    
    private static CharSequence hundredBlock(PosterData pd) {
        String number = pd.getPosterNumber();
        String block = "@"; // special chars to sort after all the numbers, not before

        try {
            if (StringUtils.hasText(number)) {
                // When a space is present, only the text before the first space is parsed. Integer
                // division then truncates, so "245 B" yields 200 and "37" yields 0.
                block = String.valueOf( (number.contains(" ")) ? 
                                       Integer.parseInt(number.substring(0, number.indexOf(' '))) / 100 * 100 :
                                       Integer.parseInt(number) / 100 * 100 );
            }
        } catch (NumberFormatException e) {
        }

        return block;
    }
}
