/*
 * Wraps one BoothData as a list item for the shared listable framework. The title is built from
 * the company name and booth number according to the view-option flags given to the constructor,
 * and the icon follows the booth logo. Both toggles follow the same order: refresh the booth from
 * the database, flip its "0"/"1" value, save it, push it through a booth sync helper, then start
 * the event's auto sync. The two badge-image fields, ExLogo1 and ExLogo2, are returned as the
 * tagline and the link URL.
 */
package com.velnevio.mydefaultpname.booths;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Listable item for a booth.
 */
public final class BoothListable extends AbstractListableItem {
   private BoothData booth = null;

   /**
    * Constructor for an {@link BoothListable}.
    * @param booth BoothData instance
    * @param conference {@link ConferenceContext}
    * @param viewOptions Options for view
    */
   public BoothListable(final BoothData booth,
         final ConferenceContext conference,
         final int viewOptions) {
      super(conference, viewOptions);
      this.booth = booth;
   }

   @Override
   public String getTitle() {
      // Flags are checked in order, so when several are set the first match wins. For a booth
      // named "Acme" with number "12": flag 1024 gives "Acme (12)", 2048 gives "(12) Acme", and
      // 8192 gives "Acme (Booth 12)". Only the 8192 branch requires the number to have text;
      // otherwise the plain name is returned.
      if (hasFlag(1024)) {
         return booth.getCompanyName() + " (" + booth.getCompanyBoothNumber() + ")";
      } else if (hasFlag(2048)) {
         return new StringBuilder()
               .append("(").append(booth.getCompanyBoothNumber()).append(") ")
               .append(booth.getCompanyName()).toString();
      } else if (hasFlag(8192)
            && StringUtils.hasText(booth.getCompanyBoothNumber())) {
         return String.format("%s (Booth %s)", booth.getCompanyName(), booth.getCompanyBoothNumber());
      }

      return booth.getCompanyName();
   }

   @Override
   public int getIconVisibility() {
      // This depends only on the logo, while hasIcon also checks flag 67108864.
      return booth.hasLogo() ? ImageView.VISIBLE : ImageView.GONE;
   }

   @Override
   public String getIconURL() {
      return booth.getBitmapURL();
   }

   @Override
   public boolean hasIcon() {
      return booth.hasLogo() && !hasFlag(67108864);
   }

   @Override
   public boolean isBookmarked() {
      return StringUtils.isYes(booth.getBookmarked());
   }

   @Override
   public boolean hasBookmark() {
      return true;
   }

   @Override
   public void toggleBookmark() {
      // Flipping the refreshed value rather than the in-memory one means the toggle starts from
      // what is stored, even if another screen changed the row since this item was built.
      BoothDataDao dao = new BoothDataDao(EventScribeApplication.getInstance());
      dao.refresh(booth); // Ensure we have the latest
      if (StringUtils.isYes(booth.getBookmarked())) {
         booth.setBookmarked("0");
      } else {
         booth.setBookmarked("1");
      }
      dao.update(booth);

      // sync changes to server
      SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), source);
      SyncParamDao paramDao = new SyncParamDao(EventScribeApplication.getInstance());
      final BoothSyncHelper syncer = new BoothSyncHelper(
            syncDao, paramDao, source.getAccountDetails());
      syncer.syncBooth(booth);

      Navigator.startAutoSync(EventScribeApplication.getInstance(), source.getEventId());
   }

   @Override
   public boolean isClickable() {
      // A row counts as clickable only when the booth is marked visited ("1"/yes).
      return StringUtils.isYes(booth.getVisited());
   }

   @Override
   public boolean isHighlighted() {
      return true;
   }

   @Override
   public void reload() { // toggles the visited state
      // Mirrors toggleBookmark, but flips the visited value and syncs through BoothSyncer instead
      // of BoothSyncHelper.
      BoothDataDao dao = new BoothDataDao(EventScribeApplication.getInstance());
      dao.refresh(booth); // Ensure we have the latest
      if (StringUtils.isYes(booth.getVisited())) {
         booth.setVisited("0");
      } else {
         booth.setVisited("1");
      }

      dao.update(booth);

      // sync changes to server
      SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), source);
      SyncParamDao paramDao = new SyncParamDao(EventScribeApplication.getInstance());
      final BoothSyncer syncer = new BoothSyncer(
            syncDao, paramDao, source.getAccountDetails());
      syncer.sync(booth);

      Navigator.startAutoSync(EventScribeApplication.getInstance(), source.getEventId());
   }

   @Override
   public boolean isHeader() {
      // Depends only on the conference config, so it returns the same answer for every booth: true
      // when ExpoBrowseByImages is "2".
      return "2".equals(source.getConfigInfo().getExpoBrowseByImages());
   }

   @Override
   public String getTagline() {
      return booth.getExLogo1();
   }

   @Override
   public String getLinkUrl() {
      return booth.getExLogo2();
   }

}
