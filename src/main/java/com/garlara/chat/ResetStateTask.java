/*
 * Runnable that dismisses the panel's guess dialog, passing false, when run.
 */
package com.garlara.chat;

 class ResetStateTask implements Runnable {
        final ChatSidePanel owner;

        ResetStateTask(ChatSidePanel owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.dismissGuessDialog(false);
        }
    }
