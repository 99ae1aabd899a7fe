/*
 * Lists backup files in a RecyclerView, one row per BackupFile showing its name, size in MB and
 * song count, with a popup menu to view, share, restore or delete it. Each bound row stores its
 * position and file path as view tags, and the menu listener reads them back when an item is
 * chosen. Delete results return through onItemDeleted, which removes the row. Restore results
 * return through onRestoreFinished, which keeps the status and starts a song reload whose
 * onSongsLoaded callback shows it.
 */
package com.privorio.supermusicman.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.DeleteBackupTask;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.CheckFilesTask;
import com.privorio.supermusicman.RestoreBackupTask;
import com.privorio.supermusicman.SongMapUpdateTask;
import com.privorio.supermusicman.ItemDeleteListener;
import com.privorio.supermusicman.RestoreActionHandler;
import com.privorio.supermusicman.BackupFile;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.ConfirmDialogFactory;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.ViewContentsDialog;
import com.privorio.supermusicman.ui.fragment.BackupFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;

public final class BackupsAdapter extends RecyclerView.Adapter implements SongLoadTask.SongsLoadedListener, RestoreBackupTask.RestoreListener, ItemDeleteListener {
    private final BackupFragment fragment;
    /**
     * Status of the last finished restore, kept until the following song reload reports it.
     */
    private int resultMessage;
    /**
     * Public and may be null; getItemCount then returns 0, so onBindViewHolder is never asked for
     * a row.
     */
    public List<BackupFile> backups;
    private final Context mContext;

    public BackupsAdapter(Context mContext, BackupFragment backupFragment) {
        this.mContext = mContext;
        fragment = backupFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Each holder gets the fragment as host, so its menu can open dialogs through the
        // fragment's child fragment manager.
        return new BackupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_music, group, false), fragment);
    }

    @Override
    public final int getItemCount() {
        return backups == null ? 0 : backups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackupHolder backupHolder = (BackupHolder) viewHolder;
        // Example for the size line below: sizeMb 12.3456 gives round(1234.56) = 1235, then 12.35,
        // which is formatted into the mb_string text.
        backupHolder.songName.setText(backups.get(position).displayName);
        // Size in MB, rounded to two decimals
        backupHolder.artistName.setText(String.format(mContext.getString(R.string.mb_string), String.valueOf(Math.round(backups.get(position).sizeMb * 100.0) / 100.0)));
        // The count both selects the quantity string and fills its placeholder.
        backupHolder.albumName.setText(mContext.getResources().getQuantityString(R.plurals.num_songs, backups.get(position).count, backups.get(position).count));
        // All three fields scroll as single-line marquees; a repeat limit of -1 keeps them
        // scrolling without end, and setSelected(true) is what lets the marquee start.
        backupHolder.songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        backupHolder.songName.setSingleLine(true);
        backupHolder.songName.setMarqueeRepeatLimit(-1);
        backupHolder.songName.setSelected(true);
        backupHolder.artistName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        backupHolder.artistName.setSingleLine(true);
        backupHolder.artistName.setMarqueeRepeatLimit(-1);
        backupHolder.artistName.setSelected(true);
        backupHolder.albumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        backupHolder.albumName.setSingleLine(true);
        backupHolder.albumName.setMarqueeRepeatLimit(-1);
        backupHolder.albumName.setSelected(true);
        // The menu listener reads position and path back from these tags
        backupHolder.itemView.setTag(R.string.backup_position_id, position);
        // Rewritten on every bind, so a recycled row carries the position and path of the backup
        // it now shows.
        backupHolder.itemView.setTag(R.string.backup_path_id, backups.get(position).filePath);
    }

    @Override
    public final void onItemDeleted(int position) {
        // Assumes the fragment is attached to a HomeActivity; otherwise the cast fails, and
        // getActivity returns null once the fragment is detached.
        CoordinatorLayout coordinatorLayout = ((HomeActivity) fragment.getActivity()).mCoordinatorLayout;
        // A position of -1 marks a failed delete: the failure message is shown and the list is
        // left unchanged.
        Snackbar snackbar = position == -1 ? Snackbar.make(coordinatorLayout, R.string.backup_delete_failed, Snackbar.LENGTH_LONG) : Snackbar.make(coordinatorLayout, R.string.backup_delete_successful, Snackbar.LENGTH_LONG);
        if (position != -1) {
            // The list entry must be removed before notifying, so that getItemCount already
            // reflects the new size; the two notify calls get the removed index and that new
            // count.
            this.backups.remove(position);
            this.notifyItemRemoved(position);
            // Rebinding the rows from the removed index onward refreshes their position tags,
            // which are now one lower.
            this.notifyItemRangeChanged(position, this.getItemCount());
        }
        snackbar.show();
    }

    @Override
    public final void onSongsLoaded(List<MediaItem> list) {
        // resultMessage is set by onRestoreFinished before the reload starts, so this reports
        // the result of the latest restore.
        fragment.showMessage(resultMessage);
    }

    @Override
    public final void onRestoreFinished(int statusCode) {
        resultMessage = statusCode;
        mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        // Reload the songs shortly after notifying the media store
        new CountDownTimer(100L, 100L){

            // With a 100 ms total, onFinish runs once after about 100 ms; the adapter itself is
            // passed to SongLoadTask as its listener.
            @Override
            public final void onFinish() {
                new SongLoadTask(mContext, BackupsAdapter.this, 0, true).execute();
            }

            // No per-tick work; only the final callback matters.
            @Override
            public final void onTick(long l) {
            }
        }.start();
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind; a click anywhere on the row
     * opens its popup menu.
     */
    class BackupHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener {
        @BindView(R.id.album_name)
        TextView albumName;
        @BindView(R.id.artist_name)
        TextView artistName;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        final View itemView;
        /**
         * Built once per holder; it reads the tags at click time, so it follows whatever backup
         * the recycled row is bound to.
         */
        final PopupMenu menu;
        @BindView(R.id.song_name)
        TextView songName;
        @BindView(R.id.tagButton)
        ImageView tagButton;

        BackupHolder(View view, Fragment host) {
            super(view);
            // Must run before the visibility calls below, which would otherwise hit null fields.
            ButterKnife.bind(this, view);
            this.itemView = view;
            // Backup rows hide the checkbox and tag button, showing only the three text fields.
            this.checkbox.setVisibility(View.GONE);
            this.menu = new PopupMenu(BackupsAdapter.this.mContext, this.itemView);
            this.menu.inflate(R.menu.backup_onclick_menu);
            this.menu.setOnMenuItemClickListener(new BackupMenuListener(this.itemView, host));
            this.itemView.setOnClickListener(this);
            this.tagButton.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            this.menu.show();
        }
    }

    /**
     * Handles the row menu; every action finds its backup through the row view's tags rather than
     * a stored index.
     */
    final class BackupMenuListener
    implements PopupMenu.OnMenuItemClickListener {
        private final Fragment host;
        private final View rowView;

        BackupMenuListener(View view, Fragment host) {
            this.rowView = view;
            this.host = host;
        }

        /**
         * Passes the path and the position as strings, with this adapter as the task's
         * ItemDeleteListener.
         */
        private void onDeleteConfirmed(DialogInterface dialogInterface, int which) {
            new DeleteBackupTask(BackupsAdapter.this.mContext, BackupsAdapter.this).execute(new String[]{this.rowView.getTag(R.string.backup_path_id).toString(), this.rowView.getTag(R.string.backup_position_id).toString()});
        }

        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            // Only delete_backup falls out of the switch to the confirmation below; unknown ids
            // return false so the menu event is not consumed.
            switch (menuItem.getItemId()) {
                default: {
                    return false;
                }
                case R.id.view_contents: {
                    ViewContentsDialog.newInstanceFromCache(BackupsAdapter.this.mContext, this.rowView.getTag(R.string.backup_path_id).toString()).show(this.host.getChildFragmentManager(), "View Contents Dialog");
                    return true;
                }
                case R.id.share_backup: {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The authority is the app package name plus .provider, which must match a
                    // FileProvider declared for a path containing the backup file, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(BackupsAdapter.this.mContext, BackupsAdapter.this.mContext.getApplicationContext().getPackageName() + ".provider", new File(this.rowView.getTag(R.string.backup_path_id).toString()));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The receiving app may read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType(BackupsAdapter.this.mContext.getContentResolver().getType(uri));
                    Intent chooser = Intent.createChooser(intent, BackupsAdapter.this.mContext.getString(R.string.share));
                    // Checks the plain send intent: if no app can take it, a snackbar is shown and
                    // the song-map task, the analytics event and the chooser are all skipped.
                    if (intent.resolveActivity(BackupsAdapter.this.mContext.getPackageManager()) == null) {
                        Snackbar.make(this.rowView, R.string.failed_to_share, Snackbar.LENGTH_LONG).show();
                        return true;
                    }
                    new SongMapUpdateTask(BackupsAdapter.this.mContext, this.rowView.getTag(R.string.backup_path_id).toString()).execute();
                    FirebaseAnalytics.getInstance(BackupsAdapter.this.mContext).logEvent("share_backup", new Bundle());
                    BackupsAdapter.this.mContext.startActivity(chooser);
                    return true;
                }
                case R.id.restore_backup: {
                    // Restore starts with CheckFilesTask on the backup path; the handler is given
                    // this adapter and the fragment.
                    new CheckFilesTask(BackupsAdapter.this.mContext, new RestoreActionHandler(BackupsAdapter.this.mContext, BackupsAdapter.this, fragment)).execute(new String[]{this.rowView.getTag(R.string.backup_path_id).toString()});
                    return true;
                }
                case R.id.delete_backup:
            }
            // Nothing is deleted until the user confirms; the confirming click starts
            // DeleteBackupTask through onDeleteConfirmed.
            ConfirmDialogFactory.createConfirmDialog(BackupsAdapter.this.mContext, R.string.delete_backup_confirm, (dialogInterface, which) -> this.onDeleteConfirmed(dialogInterface, which), false).show();
            return true;
        }
    }

}
