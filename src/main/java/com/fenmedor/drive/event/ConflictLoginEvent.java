package com.fenmedor.drive.event;

/**
 * EventBus事件：聊天账号在其他设备登录。
 * 收到后各页面弹出LoginOutPop，让用户退出并重新登录。
 */
public class ConflictLoginEvent {
}
