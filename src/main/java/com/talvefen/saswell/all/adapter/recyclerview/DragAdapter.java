package com.talvefen.saswell.all.adapter.recyclerview;

import android.os.Environment;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.adapter.touch.ItemTouchHelperAdapter;
import com.talvefen.saswell.all.adapter.touch.OnStartDragListener;
import com.talvefen.saswell.all.ui.state.ControlState;
import manager.task.TaskExecutor;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter of the draggable list; after each move the order is written to a file.
 */
public class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter{



    /**
     * This is the base directory for the order file, ending in "/".
     */
    String rootPath = Environment.getExternalStorageDirectory().getPath() + "/";

    List<String> items = new ArrayList<>();
    public DragAdapter(List<String> list, OnStartDragListener startDragListener ) {
         items = list;
        Log.e("listStr11",items.size()+"");
        dragListener = startDragListener;
    }



    private final OnStartDragListener dragListener;

    @Override
    public int getItemCount() {
        return items.size();
    }


    public DragViewHolder createDragHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drag, parent, false);
        return new DragViewHolder(layout);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindDragHolder((DragViewHolder) holder, position);
    }

    public void bindDragHolder(final DragViewHolder holder, int position) {
        // A null or empty list leaves the row's title and handle unset.
        if (items != null && items.size() > 0) {
            holder.titleView.setText(items.get(position));
            holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag starts on ACTION_DOWN on the handle. Returning false lets the touch
                    // reach other handlers.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Called when an item has been dismissed by a swipe; removes the item.
     *
     * @param position The position of the item dismissed.
     */
    @Override
    public void onItemDismiss(int position) {
        items.remove(position);
        // notifyItemRemoved(position) runs after the removal, so the count taken from items is
        // already one less.
        notifyItemRemoved(position);
    }

    /**
     * Called when an item at {@code fromPosition} has been dragged over
     * the list to be in position {@code toPosition}.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     */
    @Override
    public boolean onItemMove(final int fromPosition, final int toPosition) {

        Log.e("onItemMove",items.size()+"");


        // This is a swap, not a remove-and-insert: a one-step move is exact, but a longer jump
        // exchanges only the two ends. For example, moving 0 to 2 on [A,B,C] gives [C,B,A].
        Collections.swap(items, fromPosition, toPosition);


        Log.e("fromPosition", String.valueOf(fromPosition) );
        Log.e("toPosition", String.valueOf(toPosition));

        notifyItemMoved(fromPosition, toPosition);

        for (String it : items) {
            Log.e("数据", it);
        }

        // Writing happens on TaskExecutor, not in this call. Each move schedules a full rewrite of
        // drag.txt from items.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                String path = rootPath + ControlState.userName;

                File pathFile = new File(path);
                if (!pathFile.exists()){
                    pathFile.mkdirs();
                }
                try{
                    File file = new File(path,"drag.txt");
                    // The file is deleted and recreated so each rewrite starts empty; the entries
                    // are then appended.
                    if (file.exists()){
                        file.delete();
                    }
                    file.createNewFile();

                    for (String name : items){
                        Log.e("shuju111", "onDestroy: "+name);

                        // A new writer is opened per name in append mode. The name Kitchen writes
                        // {"name":"Kitchen"}, followed by CRLF, with the trailing comma on every
                        // line.
                        FileWriter writer = new FileWriter(file,true);

                        //写入
                        writer.write("{");
                        writer.write("\"name\":\""+name+"\"");
                        writer.write("},");
                        writer.write("\r\n");
                        writer.close();
                    }

                }catch(Exception e){
                    // An I/O failure is only printed, and the file may then hold only part of the
                    // list.
                    e.printStackTrace();
                }
            }
        });


        // The move is always reported as accepted.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDragHolder(parent, viewType);
    }

    /**
     * View holder with a "handle" view that starts a drag when touched.
     */
    class DragViewHolder extends RecyclerView.ViewHolder{
         TextView titleView;
         ImageView dragHandle;

        public DragViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.drag_item);
            dragHandle = itemView.findViewById(R.id.drag_image);
        }


    }
}
