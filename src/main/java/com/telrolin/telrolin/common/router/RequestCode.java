package com.telrolin.telrolin.common.router;

/**
 * Request codes of the pages started for a result. The code uses them as literals: 97 crop,
 * 98 several photos, 99 album, 100 one photo, 101 camera, 102 area/address, 103 one episode,
 * 104 baby-say player, 105 edit address, 106 comment, 107 create group, 108 group detail,
 * 109 goods comment, 110 register/bind account, 112 select episode, 201 add alarm.
 */
public interface RequestCode {
}
