/*
 * Wraps a GLTextureView from its own layout and prepares it for OpenGL ES 2 when constructed. The
 * picture appears only after setMyRender hands it an AjcRender, for example the renderer from
 * PrivateMedia.getMinorRender.
 */
package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender;

public class SecondaryPrivateMedia extends FrameLayout {

    private GLTextureView sv_play = null;
    private AjcRender ajcRender = null;

    public SecondaryPrivateMedia(Context context) {
        super(context);
        initView();
    }

    public SecondaryPrivateMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SecondaryPrivateMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SecondaryPrivateMedia(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_secondary_private_player, this);
        sv_play = findViewById(R.id.player_surface);
        sv_play.setEGLContextClientVersion(2);
    }


    /**
     * The renderer is kept in ajcRender and set on the texture view; the client version was
     * already set in initView, before this call.
     */
    public void setMyRender(AjcRender ajc){
        ajcRender = ajc;
        sv_play.setRenderer(ajcRender);
    }

}
