/*
 * Lists the backup files and lets the user import one through the system file picker and then
 * restore it. The menu's import item opens a choice dialog, and launchFilePicker stores
 * deleteSource before the picker opens. onActivityResult then starts ImportBackupTask, and
 * onImportResult reloads the list and offers a restore. onRestoreConfirmed reads importTask, so it
 * needs a finished import. onRestoreFinished stores resultMessage, which survives an async song
 * reload until onSongsLoaded shows it in a snackbar whose action jumps to the music page.
 */
package com.privorio.supermusicman.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.BackupLoadTask;
import com.privorio.supermusicman.CheckFilesTask;
import com.privorio.supermusicman.ConfirmDialogFactory;
import com.privorio.supermusicman.ChoiceDialogFactory;
import com.privorio.supermusicman.ImportBackupTask;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.R;
import com.privorio.supermusicman.RestoreActionHandler;
import com.privorio.supermusicman.RestoreBackupTask;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.BackupFile;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.adapter.BackupsAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class BackupFragment extends NavigationFragment implements BackupLoadTask.BackupsLoadedListener, SongLoadTask.SongsLoadedListener, ImportBackupTask.ImportListener, RestoreBackupTask.RestoreListener
{
    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.adView) AdView adView;

    private BackupsAdapter backupsAdapter;
    private Unbinder unbinder;
    /**
     * Kept in a field because the picker result comes back through onActivityResult, which only
     * receives the Intent.
     */
    private boolean deleteSource = false;
    /**
     * String resource id of the restore outcome, held while the songs reload so onSongsLoaded can
     * show it.
     */
    private int resultMessage;
    /**
     * Set in onActivityResult; onRestoreConfirmed reads its importedPath afterwards.
     */
    private ImportBackupTask importTask;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu only appears because onCreateView calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.backups_app_bar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.import_backup:
                // Both answers open the picker; the choice only decides whether the picked file
                // is deleted after it is copied.
                ChoiceDialogFactory.createChoiceDialog(getActivity(), R.string.import_dialog_message, R.string.no,
                        this::onImportConfirmed,
                        this::onImportDeclined).show();

                return true;
        }

        // Other item ids return false so they stay unhandled here.
        return false;
    }

    /**
     * The "No" answer, so the picked file is kept after it is copied.
     */
    private void onImportDeclined(DialogInterface dialogInterface, int i)
    {
        launchFilePicker(false);
    }

    private void onImportConfirmed(DialogInterface dialogInterface, int i)
    {
        launchFilePicker(true);
    }

    private void launchFilePicker(boolean deleteSource)
    {
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Stored before the picker launches so the later result uses this choice; if no app
        // resolves the intent, a snackbar is shown instead.
        this.deleteSource = deleteSource;

        // 2525 is the request code of the backup file chooser
        if(intent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivityForResult(Intent.createChooser(intent, getString(R.string.import_chooser)), 2525);
        else
            Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, R.string.import_resolve_failed, Snackbar.LENGTH_LONG).show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_backup, container, false);
        // Binding must come before any use of recyclerView or adView below.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        ((HomeActivity) getActivity()).mTabLayout.setVisibility(View.GONE);
        // Hides the activity's tab layout and sets the page title for this screen.
        getActivity().setTitle(R.string.title_backups_fragment);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no rows until onBackupsLoaded hands it the loaded list.
        backupsAdapter = new BackupsAdapter(getActivity(), this);
        recyclerView.setAdapter(backupsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Runs in the background; the result arrives in onBackupsLoaded.
        new BackupLoadTask(getActivity(), this).execute();

        // The request registers the test device id stored in resources.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.phone_test_id))
                .build();

        adView.loadAd(adRequest);

        return view;
    }

    private void showImportFailed()
    {
        Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, R.string.failed_to_import, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser's request code is handled; a result with no Intent or no Uri ends in
        // showImportFailed.
        if(requestCode == 2525)
        {
            if(data == null)
            {
                showImportFailed();
                return;
            }

            Uri backupUri = data.getData();
            // With a Uri present, the task is kept in importTask and run with the deleteSource
            // flag chosen before the picker opened.
            if(backupUri == null)
            {
                showImportFailed();
                return;
            }

            (importTask = new ImportBackupTask(getActivity(), this, deleteSource)).execute(backupUri);
        }
    }

    @Override
    public void onImportResult(int message)
    {
        // The task's message id is shown for every outcome.
        Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();

        // Only on success is the list reloaded, so the new file appears, and a restore offered.
        if(message == R.string.import_success)
        {
            new BackupLoadTask(getActivity(), this).execute();

            ConfirmDialogFactory.createConfirmDialog(getActivity(), R.string.import_post_message,
                    this::onRestoreConfirmed, false).show();
        }
    }

    private void onRestoreConfirmed(DialogInterface dialogInterface, int i)
    {
        // Checks the files at the imported path; the restore outcome arrives back in
        // onRestoreFinished.
        new CheckFilesTask(getActivity(), new RestoreActionHandler(getActivity(), this, this)).execute(importTask.importedPath);
    }

    @Override
    public void onBackupsLoaded(List<BackupFile> backups)
    {
        // Replaces the adapter's list wholesale, so every row is redrawn.
        backupsAdapter.backups = backups;
        backupsAdapter.notifyDataSetChanged();
    }

    public void showMessage(int message)
    {
        // The activity is captured once so the action and the dismiss callback use the same
        // instance.
        final HomeActivity activity = (HomeActivity) getActivity();
        Snackbar.make(activity.mCoordinatorLayout, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.view_snackbar, (view) ->
                        navigateToMusicPage(activity, view))
                .addCallback(new Snackbar.Callback()
                {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event)
                    {
                        super.onDismissed(transientBottomBar, event);
                        // An action dismissal is skipped because navigateToMusicPage already shows
                        // the ad, so each snackbar leads to one ad either way.
                        if(event != Snackbar.Callback.DISMISS_EVENT_ACTION)
                            activity.showInterstitialAd();
                    }
                }).show();
    }

    private static void navigateToMusicPage(HomeActivity activity, View view)
    {
        activity.showInterstitialAd();

        // Switches the page and keeps the navigation drawer's checked item in step with it.
        activity.showPage(R.id.nav_music_page);
        activity.mNavView.setCheckedItem(R.id.nav_music_page);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRestoreFinished(int message)
    {
        resultMessage = message;
        // Notifying the media provider's root URI tells its observers that media content changed.
        getActivity().getContentResolver().notifyChange(Uri.parse("content://media"), null);

        // Reload the songs after a short delay
        new CountDownTimer(100, 100)
        {
            @Override
            public void onTick(long l) { }

            @Override
            public void onFinish()
            {
                // This fragment is the listener, so onSongsLoaded fires when the reload ends and
                // shows the stored message.
                new SongLoadTask(getActivity(), BackupFragment.this, 0, true).execute();
            }
        }.start();
    }

    @Override
    public void onSongsLoaded(List<MediaItem> list)
    {
        // The loaded list is ignored; its arrival only signals that the message can be shown.
        showMessage(resultMessage);
    }
}
