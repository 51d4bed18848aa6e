/*
 * Forwards a popup's avatar selection to the owning AvatarExecutor's onAvatarLoaded, passing the
 * second argument through as the nickname.
 */
package com.garlara.secret.executor;

class AvatarListenerAdapter implements AvatarExecutor.AvatarChangeListener{
    final AvatarExecutor executor;
    AvatarListenerAdapter(AvatarExecutor owner){
        executor=owner;
    }
    @Override
    public void onAvatarChanged(String avatar, String scale) {
        executor.onAvatarLoaded(avatar, scale);
    }
}
